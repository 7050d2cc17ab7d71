/*
 * Reads a region's bytes from a ten-byte file and expects a region that runs past the end to
 * throw.
 */
package com.github.fentatia.switchboard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LogReaderTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void readsTheRegionAndFailsPastTheEnd() throws Exception {
    File log = folder.newFile();
    Files.write(log.toPath(), "0123456789".getBytes(StandardCharsets.UTF_8));
    LogReader reader = new LogReader();
    // Offsets 2 to 6, with the end exclusive, give four bytes.
    assertArrayEquals("2345".getBytes(StandardCharsets.UTF_8), reader.read(new LogRegion(0, log.getPath(), 2, 6)));
    try {
      // The region ends at 12, but the file holds only 10 bytes.
      reader.read(new LogRegion(1, log.getPath(), 8, 12));
      fail("read past the end of the file");
    } catch (Exception expected) {
      // a short read is a failure
    }
  }
}
