package com.github.fentatia.switchboard;

import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;

import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Pulls the log of one database: a LogReceiver takes the bytes the source pushes and writes them
 * to the pipe that inputStream reads, a LogPuller asks the source for them, and the callback runs
 * on a thread of its own, reading inputStream.
 *
 * The receiver listens on the sink address; when that port is taken (by the receiver of another
 * database in the same process, for example), it takes the next free one, and the puller names
 * the address it really listens on.
 */
public abstract class MysqlLogPuller {
  private static final Logger LOG = LoggerFactory.getLogger(MysqlLogPuller.class);
  private static final int PIPE_SIZE = 1 << 20;

  protected final String database;
  protected final InetSocketAddress sourceAddress;
  protected final InetSocketAddress sinkAddress;
  protected final InputStream inputStream;
  private final PipedOutputStream outputStream;
  private final long lastIndex;
  private EventLoopGroup eventLoopGroup;
  private LogReceiver logReceiver;
  private LogPuller logPuller;

  public MysqlLogPuller(
      String database, InetSocketAddress sourceAddress, InetSocketAddress sinkAddress, long lastIndex) {
    this.database = database;
    this.sourceAddress = sourceAddress;
    this.sinkAddress = sinkAddress;
    this.lastIndex = lastIndex;
    this.outputStream = new PipedOutputStream();
    try {
      this.inputStream = new PipedInputStream(outputStream, PIPE_SIZE);
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Reads inputStream; runs once the receiver listens.
   */
  protected abstract Runnable getCallback();

  public void start() throws Exception {
    eventLoopGroup = new NioEventLoopGroup(1);
    for (int port = sinkAddress.getPort(); logReceiver == null; port++) {
      LogReceiver receiver =
          new LogReceiver(new InetSocketAddress(sinkAddress.getAddress(), port), eventLoopGroup, outputStream);
      try {
        receiver.start();
        logReceiver = receiver;
      } catch (Exception e) {
        if (!(e instanceof BindException) || sinkAddress.getPort() == 0) {
          throw e;
        }
      }
    }
    InetSocketAddress boundAddress = (InetSocketAddress) logReceiver.getLocalAddress();
    LOG.info("Receiving the log of {} on {}", database, boundAddress);
    logPuller = new LogPuller(sourceAddress, boundAddress, database, lastIndex);
    logReceiver.registerListener(logPuller);
    // The receiver's threads keep the process alive; these two end with it.
    startDaemon(getCallback(), "callback-" + database);
    startDaemon(logPuller, "puller-" + database);
  }

  public void shutdown() throws Exception {
    if (logPuller != null) {
      logPuller.shutdown();
    }
    if (logReceiver != null) {
      logReceiver.shutdown();
    }
    if (eventLoopGroup != null) {
      eventLoopGroup.shutdownGracefully();
    }
    // The callback reads to the end of what was received, then sees the end of the stream.
    outputStream.close();
  }

  private static void startDaemon(Runnable runnable, String name) {
    Thread thread = new Thread(runnable, name);
    thread.setDaemon(true);
    thread.start();
  }
}
