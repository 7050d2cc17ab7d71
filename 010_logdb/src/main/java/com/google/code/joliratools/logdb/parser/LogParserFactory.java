/*
 * Creates a LogParser for each input stream, passing on the stored pattern map and line-separator
 * regex. parse runs the whole stream through the new parser before returning, so all records are
 * built and queued up front and getNext only drains that queue.
 */
package com.google.code.joliratools.logdb.parser;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.regex.Pattern;

public class LogParserFactory implements ParserFactory {

  private static Pattern headerPattern;
  private static Pattern lineDelimiter;
  private static Collection<Pattern> patternsWithFlags = new LinkedHashSet<Pattern>();
  
  @SuppressWarnings("unused")
  private static final int capacity = 4096;
  private static final int bufferSize = 4096;
  @SuppressWarnings("unused")
  private static final SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss aa");
  private static final String[] empty = new String[0];
  private final Map<String, Integer> regex;
  private final String lineSeparatorRegex;

  /**
   * Compiles the header, body and delimiter patterns into this class's own static fields by the
   * same rules as LogParser's constructor. The first key is the header and its flags apply to all
   * patterns, and compilation happens only while those fields are unset.
   */
  public LogParserFactory(Map<String, Integer> regex, String lineSeparatorRegex) {
    this.regex = regex;
    this.lineSeparatorRegex = lineSeparatorRegex;
    Iterator<String> patternIterator = regex.keySet().iterator();
    String headerPatternString = patternIterator.next();
    int headerPatternFlags     = regex.get(headerPatternString);
    if ((null == headerPattern) || (null == patternsWithFlags) || (null == lineDelimiter)) {
      LogParserFactory.lineDelimiter = Pattern.compile(lineSeparatorRegex);
      LogParserFactory.headerPattern = Pattern.compile(headerPatternString, headerPatternFlags);
      while (patternIterator.hasNext()) {
        headerPatternString = patternIterator.next();
        LogParserFactory.patternsWithFlags.add(Pattern.compile(headerPatternString, headerPatternFlags));
      }
    }
  }
  
  @Override
  public Parser parse(InputStream in) throws IOException, ParseException {
    LogParser parser = new LogParser(regex, lineSeparatorRegex);
    // Reads to the end of the stream; no listener is passed.
    parser.parse(in, null);
    return parser;
  }

}
