/*
 * Replacement for the log server that 005_switchboard's replicator pulls from (stubs/
 * switchboard-server). It cuts the source's binary log into regions (BinlogCutter), keeps them in
 * the project's MemoryBasedLogIndex and serves, on 127.0.0.1:
 *   GET /log/metadata/header?target=host:port   the log header
 *   GET /log/{database}/{index}?target=host:port  the regions of the database after index
 * as LogRegionResponse JSON (204 when there is nothing), then pushes the regions' bytes, read with
 * the project's LogReader, to the target in frames of a 4-byte length and the bytes.
 *   java -jar switchboard-server-1.0-SNAPSHOT.jar PORT BINLOG_INDEX_FILE
 */
package switchboardserver;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.fentatia.switchboard.LogIndex;
import com.github.fentatia.switchboard.LogIndexType;
import com.github.fentatia.switchboard.LogReader;
import com.github.fentatia.switchboard.LogRegion;
import com.github.fentatia.switchboard.LogRegionResponse;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Executors;

public class SwitchboardServer {
  private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();
  private static final int MAX_REGIONS = 100;
  /** The receiver takes frames of up to 1 MB, its length field included. */
  private static final int MAX_FRAME_BYTES = 1048576 - 4;
  private static final int PUSH_TIMEOUT_MILLIS = 60000;

  private final LogIndex logIndex;
  private final LogReader logReader = new LogReader();
  private final ConcurrentMap<String, Object> targetLocks = new ConcurrentHashMap<>();

  SwitchboardServer(LogIndex logIndex) {
    this.logIndex = logIndex;
  }

  public static void main(String[] args) throws Exception {
    if (args.length != 2) {
      System.err.println("usage: SwitchboardServer PORT BINLOG_INDEX_FILE");
      System.exit(1);
    }
    LogIndex logIndex = LogIndexType.MEMORY.create(new Properties());
    logIndex.start();
    Thread cutter = new Thread(new BinlogCutter(new File(args[1]), logIndex), "binlog-cutter");
    cutter.setDaemon(true);
    cutter.start();
    SwitchboardServer switchboard = new SwitchboardServer(logIndex);
    HttpServer server = HttpServer.create(
        new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
    server.createContext("/log/", exchange -> {
      try {
        switchboard.handle(exchange);
      } catch (Exception e) {
        System.err.println(exchange.getRequestURI() + ": " + e);
        exchange.sendResponseHeaders(500, -1);
      } finally {
        exchange.close();
      }
    });
    server.setExecutor(Executors.newCachedThreadPool());
    server.start();
    System.out.println("Log server on " + server.getAddress() + ", reading " + args[1]);
  }

  private void handle(HttpExchange exchange) throws Exception {
    String[] path = exchange.getRequestURI().getRawPath().split("/");
    String target = null;
    String query = exchange.getRequestURI().getRawQuery();
    for (String param : query == null ? new String[0] : query.split("&")) {
      if (param.startsWith("target=")) {
        target = URLDecoder.decode(param.substring(7), "UTF-8");
      }
    }
    if (path.length != 4 || target == null) {
      exchange.sendResponseHeaders(404, -1);
      return;
    }
    List<LogRegion> regions;
    if (path[2].equals("metadata") && path[3].equals("header")) {
      LogRegion header = logIndex.getLogHeader();
      regions = header == null ? Collections.emptyList() : Collections.singletonList(header);
    } else {
      String database = URLDecoder.decode(path[2], "UTF-8");
      regions = logIndex.getLogRegions(database, Long.parseLong(path[3]), MAX_REGIONS, false);
    }
    if (regions.isEmpty()) {
      exchange.sendResponseHeaders(204, -1);
      return;
    }
    LogRegionResponse response = new LogRegionResponse();
    response.setLogRegions(regions);
    byte[] json = OBJECT_MAPPER.writeValueAsBytes(response);
    exchange.getResponseHeaders().set("Content-Type", "application/json");
    exchange.sendResponseHeaders(200, json.length);
    try (OutputStream body = exchange.getResponseBody()) {
      body.write(json);
    }
    exchange.close();
    try {
      push(target, regions);
    } catch (Exception e) {
      System.err.println("Could not push to " + target + ": " + e);
    }
  }

  /**
   * One connection per answer; it is closed by the receiver once it has taken every frame, so the
   * bytes of one answer to a target are all in before those of the next.
   */
  private void push(String target, List<LogRegion> regions) throws Exception {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    for (LogRegion region : regions) {
      bytes.write(logReader.read(region));
    }
    byte[] data = bytes.toByteArray();
    int colon = target.lastIndexOf(':');
    synchronized (targetLocks.computeIfAbsent(target, t -> new Object())) {
      try (Socket socket = new Socket(target.substring(0, colon), Integer.parseInt(target.substring(colon + 1)))) {
        socket.setSoTimeout(PUSH_TIMEOUT_MILLIS);
        DataOutputStream out = new DataOutputStream(socket.getOutputStream());
        for (int start = 0; start < data.length; start += MAX_FRAME_BYTES) {
          int length = Math.min(MAX_FRAME_BYTES, data.length - start);
          out.writeInt(length);
          out.write(data, start, length);
        }
        out.flush();
        socket.shutdownOutput();
        while (socket.getInputStream().read() >= 0) {
          // Nothing comes back; the end of the stream tells that all was taken.
        }
      }
    }
  }
}
