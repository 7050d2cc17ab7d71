/*
 * Sends two length-prefixed frames, the second split across two writes, and checks that the
 * receiver writes only their payloads to its output and notifies its listener.
 */
package com.github.fentatia.switchboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.netty.channel.nio.NioEventLoopGroup;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class LogReceiverTest {

  @Test
  public void writesEachFramesBytesAndWakesListeners() throws Exception {
    NioEventLoopGroup group = new NioEventLoopGroup(1);
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    // Port 0 lets the system choose; the real port is read back through getLocalAddress.
    LogReceiver receiver =
        new LogReceiver(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), group, output);
    Object listener = new Object();
    receiver.registerListener(listener);
    receiver.start();
    try (Socket socket = new Socket(InetAddress.getLoopbackAddress(),
        ((InetSocketAddress) receiver.getLocalAddress()).getPort())) {
      DataOutputStream out = new DataOutputStream(socket.getOutputStream());
      // Holding the listener's monitor while sending means a notify from the receiver cannot land
      // before wait() starts.
      synchronized (listener) {
        out.writeInt(3);
        out.write("abc".getBytes(StandardCharsets.UTF_8));
        // A frame split over two writes
        out.writeInt(4);
        out.flush();
        // The pause makes it likely that the second half arrives in a read of its own.
        Thread.sleep(50);
        out.write("defg".getBytes(StandardCharsets.UTF_8));
        out.flush();
        long start = System.nanoTime();
        listener.wait(5000);
        // Returning well before the 5 s timeout shows that a notify woke the wait.
        assertTrue("listener woken", System.nanoTime() - start < 4_000_000_000L);
      }
      // The output is written on another thread, so the test polls for up to 5 s until all 7 bytes
      // are there.
      for (int i = 0; i < 50 && output.size() < 7; i++) {
        Thread.sleep(100);
      }
      assertEquals("abcdefg", output.toString("UTF-8"));
    } finally {
      receiver.shutdown();
      group.shutdownGracefully();
    }
  }
}
