/*
 * A plain value object for one log region, with bean accessors and value equality over all four
 * fields.
 */
package com.github.fentatia.switchboard;

import com.google.common.base.MoreObjects;

import java.util.Objects;

/**
 * A region of a log file: bytes [fileOffset, nextFileOffset) of fileName, at position index of its
 * collection. Sent as JSON and used as a cache key, so equal regions have equal fields.
 */
public class LogRegion {
  /**
   * The position of the region in its collection; the index classes key regions by it.
   */
  private long index;
  private String fileName;
  private long fileOffset;
  /**
   * The end offset is exclusive, so a region from 10 to 20 covers ten bytes.
   */
  private long nextFileOffset;

  /**
   * The no-argument constructor and the setters let a bean-style JSON mapper build a region field
   * by field.
   */
  public LogRegion() {
  }

  public LogRegion(long index, String fileName, long fileOffset, long nextFileOffset) {
    this.index = index;
    this.fileName = fileName;
    this.fileOffset = fileOffset;
    this.nextFileOffset = nextFileOffset;
  }

  public long getIndex() {
    return index;
  }

  public void setIndex(long index) {
    this.index = index;
  }

  public String getFileName() {
    return fileName;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  public long getFileOffset() {
    return fileOffset;
  }

  public void setFileOffset(long fileOffset) {
    this.fileOffset = fileOffset;
  }

  public long getNextFileOffset() {
    return nextFileOffset;
  }

  public void setNextFileOffset(long nextFileOffset) {
    this.nextFileOffset = nextFileOffset;
  }

  /**
   * Two regions are equal only when the index, both offsets and the file name all match, and a
   * null file name equals only another null. The instanceof check also accepts subclasses.
   */
  @Override
  public boolean equals(Object o) {
    if (!(o instanceof LogRegion)) {
      return false;
    }
    LogRegion other = (LogRegion) o;
    return index == other.index
        && fileOffset == other.fileOffset
        && nextFileOffset == other.nextFileOffset
        && Objects.equals(fileName, other.fileName);
  }

  @Override
  public int hashCode() {
    // Hashes the same four fields that equals compares, so equal regions always get equal hash
    // codes.
    return Objects.hash(index, fileName, fileOffset, nextFileOffset);
  }

  @Override
  public String toString() {
    return MoreObjects.toStringHelper(this)
        .add("index", index)
        .add("fileName", fileName)
        .add("fileOffset", fileOffset)
        .add("nextFileOffset", nextFileOffset)
        .toString();
  }
}
