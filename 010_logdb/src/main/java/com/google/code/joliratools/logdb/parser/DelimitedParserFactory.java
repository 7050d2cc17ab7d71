/*
 * Holds the column layout for delimited logs and creates a DelimitedParser for each input stream,
 * computing once the highest column index that a record line must reach.
 */
package com.google.code.joliratools.logdb.parser;

import java.io.IOException;
import java.io.InputStream;

public class DelimitedParserFactory implements ParserFactory {

  /**
   * Largest of the given values; at least one value is expected.
   */
  private static int max(int... vals) {
    int max = vals[0];
    for (int idx = 1; idx < vals.length; idx++) {
      if (vals[idx] > max) {
        max = vals[idx];
      }
    }

    return max;
  }

  public DelimitedParserFactory(String fieldDelimiter, int timeStampPos, String timeStampFormat, int classPos, int methodPos,
      int levelPos) {
    this.fieldDelimiter = fieldDelimiter;
    this.timeStampFormat = timeStampFormat;
    this.timeStampPos = timeStampPos;
    this.classPos = classPos;
    this.methodPos = methodPos;
    this.levelPos = levelPos;

    // For example, positions 0, 2, 3 and 1 give maxPos 3. Negative positions, which mean absent
    // columns, only decide maxPos when every position is negative.
    this.maxPos = max(timeStampPos, classPos, methodPos, levelPos);
  }

  private final String fieldDelimiter;
  private final int timeStampPos, classPos, methodPos, levelPos, maxPos;
  private final String timeStampFormat;

  @Override
  public Parser parse(InputStream in) throws IOException, ParseException {
    return new DelimitedParser(in, fieldDelimiter, timeStampFormat, timeStampPos, classPos, methodPos, levelPos, maxPos);
  }
}
