/*
 * Part of the replacement for the log server of 005_switchboard (stubs/switchboard-server): reads
 * the source's MySQL/MariaDB binary log (statement format) as it grows, file after file as its
 * index file lists them, and cuts it into regions, one per transaction (or single statement),
 * each kept in the LogIndex under the database its statements ran in. Region indexes count the
 * transactions of all databases, so one --lastIndex means the same point of the log for each.
 * The first format description event (with the magic bytes before it) is the log header.
 */
package switchboardserver;

import com.github.fentatia.switchboard.LogIndex;
import com.github.fentatia.switchboard.LogRegion;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

class BinlogCutter implements Runnable {
  private static final int HEADER_LENGTH = 19;
  private static final int MAGIC_LENGTH = 4;
  private static final int QUERY_EVENT = 2;
  private static final int FORMAT_DESCRIPTION_EVENT = 15;
  private static final int XID_EVENT = 16;
  private static final int MARIADB_GTID_EVENT = 162;
  private static final int FL_STANDALONE = 1;

  private final File indexFile;
  private final LogIndex logIndex;
  private String fileName;
  private long offset;
  private int checksumLength;
  private long nextIndex;
  private long groupStart = -1;
  private boolean standalone;
  private String groupDatabase;

  BinlogCutter(File indexFile, LogIndex logIndex) {
    this.indexFile = indexFile;
    this.logIndex = logIndex;
  }

  @Override
  public void run() {
    while (true) {
      try {
        poll();
        Thread.sleep(200);
      } catch (InterruptedException e) {
        return;
      } catch (IOException e) {
        System.err.println("Could not read the binary log: " + e);
      }
    }
  }

  /** Reads what was added since the last call. */
  void poll() throws IOException {
    List<String> files = new ArrayList<>();
    for (String line : Files.readAllLines(indexFile.toPath())) {
      if (!line.trim().isEmpty()) {
        files.add(new File(indexFile.getAbsoluteFile().getParentFile(), line.trim()).toPath().normalize().toString());
      }
    }
    int current = files.indexOf(fileName);
    if (current < 0) {
      if (files.isEmpty()) {
        return;
      }
      current = 0;
      startFile(files.get(0));
    }
    // A newer file is listed only once this one is complete.
    boolean complete = current < files.size() - 1;
    readEvents();
    if (complete) {
      startFile(files.get(current + 1));
    }
  }

  private void startFile(String name) {
    fileName = name;
    offset = MAGIC_LENGTH;
    groupStart = -1;
  }

  private void readEvents() throws IOException {
    try (RandomAccessFile file = new RandomAccessFile(fileName, "r")) {
      byte[] header = new byte[HEADER_LENGTH];
      while (offset + HEADER_LENGTH <= file.length()) {
        file.seek(offset);
        file.readFully(header);
        long length = uint(header, 9, 4);
        if (offset + length > file.length()) {
          return;
        }
        byte[] body = new byte[(int) length - HEADER_LENGTH];
        file.readFully(body);
        cut(header[4] & 0xff, body, offset, offset + length);
        offset += length;
      }
    }
  }

  private void cut(int type, byte[] body, long start, long end) throws IOException {
    if (type == FORMAT_DESCRIPTION_EVENT) {
      // It ends with the checksum algorithm (1 = CRC32) and its own checksum.
      checksumLength = body[body.length - 5] == 1 ? 4 : 0;
      if (logIndex.getLogHeader() == null) {
        logIndex.putLogHeader(new LogRegion(-1, fileName, 0, end));
      }
    } else if (type == MARIADB_GTID_EVENT) {
      // Sequence number (8 bytes), domain id (4), flags (1).
      groupStart = start;
      groupDatabase = null;
      standalone = (body[12] & FL_STANDALONE) != 0;
    } else if (type == QUERY_EVENT) {
      // Thread id (4), time (4), database name length (1), error code (2), status length (2),
      // status, database name, 0, statement.
      int databaseLength = body[8] & 0xff;
      int databaseStart = 13 + (int) uint(body, 11, 2);
      String database = new String(body, databaseStart, databaseLength, StandardCharsets.UTF_8);
      int sqlStart = databaseStart + databaseLength + 1;
      String sql = new String(body, sqlStart, body.length - checksumLength - sqlStart, StandardCharsets.UTF_8);
      if (groupStart < 0) {
        groupStart = start;
        groupDatabase = null;
        standalone = !sql.equals("BEGIN");
      }
      if (groupDatabase == null && !sql.equals("BEGIN")) {
        groupDatabase = database;
      }
      if (standalone || sql.equals("COMMIT") || sql.equals("ROLLBACK")) {
        endGroup(end);
      }
    } else if (type == XID_EVENT && groupStart >= 0) {
      endGroup(end);
    }
  }

  private void endGroup(long end) throws IOException {
    if (groupDatabase != null && !groupDatabase.isEmpty()) {
      LogRegion logRegion = new LogRegion(nextIndex, fileName, groupStart, end);
      logIndex.putLogRegion(groupDatabase, logRegion);
      System.out.println(groupDatabase + ": " + logRegion);
    }
    nextIndex++;
    groupStart = -1;
  }

  /** Little-endian unsigned number. */
  private static long uint(byte[] bytes, int start, int length) {
    long value = 0;
    for (int i = length - 1; i >= 0; i--) {
      value = (value << 8) | (bytes[start + i] & 0xff);
    }
    return value;
  }
}
