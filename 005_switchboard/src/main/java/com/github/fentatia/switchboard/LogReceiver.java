/*
 * Runs a Netty TCP server that splits its input into length-prefixed frames and appends each
 * payload to one shared output stream. After each write it notifies every registered listener
 * object, which is how a waiting LogPuller learns that new data arrived. start binds once and
 * shutdown closes the bound channel, with isShutdown tracking which of the two states the receiver
 * is in.
 */
package com.github.fentatia.switchboard;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LogReceiver {
  private static final Logger LOG = LoggerFactory.getLogger(LogReceiver.class);
  /**
   * Frames are capped at 1 MiB; the decoder rejects longer ones.
   */
  private static final int MAX_FRAME_LENGTH = 1048576;
  private static final int LENGTH_FIELD_OFFSET = 0;
  /**
   * A 4-byte length prefix at offset 0 counts only the payload and is stripped, so the handler
   * sees just the payload. Example: prefix 5 followed by five bytes yields a 5-byte message.
   */
  private static final int LENGTH_FIELD_LENGTH = 4;
  private static final int LENGTH_ADJUSTMENT = 0;
  private static final int INITIAL_BYTES_TO_STRIP = 4;

  private final InetSocketAddress address;
  private final AtomicBoolean isShutdown;
  /**
   * Shared with every connection's handler and guarded by its own monitor.
   */
  private final Set<Object> listeners;
  private final ServerBootstrap serverBootstrap;
  private ChannelFuture bootstrapFuture;

  public LogReceiver(
      InetSocketAddress address,
      EventLoopGroup eventExecutors,
      final OutputStream outputStream) {
    this.address = address;
    // Starts true so the first start call binds; later calls do nothing while running.
    this.isShutdown = new AtomicBoolean(true);
    this.listeners = new HashSet<>();
    this.serverBootstrap = new ServerBootstrap()
        .group(eventExecutors)
        .channel(NioServerSocketChannel.class)
        .childHandler(new ChannelInitializer<SocketChannel>() {
          @Override
          protected void initChannel(SocketChannel ch) throws Exception {
            ch.pipeline().addLast(
                new LengthFieldBasedFrameDecoder(
                    MAX_FRAME_LENGTH,
                    LENGTH_FIELD_OFFSET,
                    LENGTH_FIELD_LENGTH,
                    LENGTH_ADJUSTMENT,
                    INITIAL_BYTES_TO_STRIP));
            ch.pipeline().addLast(new LogMessageHandler(outputStream, listeners));
          }
        });
  }

  public void start() throws Exception {
    if (isShutdown.getAndSet(false)) {
      bootstrapFuture = serverBootstrap.bind(address).sync();
    }
  }

  public void shutdown() throws Exception {
    if (!isShutdown.getAndSet(true)
        && bootstrapFuture != null) {
      bootstrapFuture.channel().close();
    }
  }

  public SocketAddress getLocalAddress() throws Exception {
    // Null until start has bound the server.
    if (bootstrapFuture == null) {
      return null;
    } else {
      return bootstrapFuture.channel().localAddress();
    }
  }

  public void registerListener(Object listener) {
    synchronized (listeners) {
      listeners.add(listener);
    }
  }

  private static class LogMessageHandler extends SimpleChannelInboundHandler<ByteBuf> {
    private final OutputStream outputStream;
    private final Set<Object> listeners;

    LogMessageHandler(OutputStream outputStream, Set<Object> listeners) {
      this.outputStream = outputStream;
      this.listeners = listeners;
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, ByteBuf msg) throws Exception {
      // Holding the listeners lock serializes writes from concurrent connections to the shared
      // stream and keeps registrations out during the loop.
      synchronized (listeners) {
        int readableBytes = msg.readableBytes();

        // Write message to output
        IOUtils.copy(new ByteBufInputStream(msg), outputStream);
        outputStream.flush();
        LOG.debug("Wrote {} to output stream", readableBytes);

        // Notify listeners that new input is available
        for (Object listener : listeners) {
          synchronized (listener) {
            LOG.debug("Notifying {}", listener);
            // notify needs the listener's monitor and wakes at most one thread waiting on it; a
            // listener not waiting at that moment misses this signal.
            listener.notify();
          }
        }
      }
    }
  }

  public static void main(String[] args) throws Exception {
    // Standalone run: listens on port 2000 on all interfaces and copies each frame's payload to
    // standard output.
    LogReceiver logReceiver = new LogReceiver(
        new InetSocketAddress(2000),
        new NioEventLoopGroup(),
        System.out);
    logReceiver.start();
  }
}
