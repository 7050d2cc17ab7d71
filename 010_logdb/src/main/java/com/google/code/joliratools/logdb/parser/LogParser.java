/*
 * Splits a character stream into records using regular expressions: each header match starts a
 * record, and the text up to the next header is its body. parse reads the whole stream first and
 * queues one record per header, and getNext then hands them out in order. The header's first four
 * groups give timestamp, class, method and level, and the remaining patterns pull variables from
 * the body. Compiled patterns are static and shared by every instance.
 */
package com.google.code.joliratools.logdb.parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LogParser implements Parser {

  private static Pattern headerPattern;
  private static Pattern lineDelimiter;
  private static Collection<Pattern> patternsWithFlags = new LinkedHashSet<Pattern>();
  
  @SuppressWarnings("unused")
  private static final int capacity = 4096;
  private static final int bufferSize = 4096;
  @SuppressWarnings("unused")
  private static final SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss aa");
  private static final String[] empty = new String[0];
  private final LinkedList<Record> records = new LinkedList<Record>();

  /**
   * The first key the map's iterator yields is the header pattern, and its value supplies the
   * flags for the header and all body patterns. Compilation happens only while one of the three
   * static fields is null, so later instances reuse the first instance's patterns.
   */
  public LogParser(Map<String, Integer> regex, String lineSeparatorRegex) {
    Iterator<String> patternIterator = regex.keySet().iterator();
    String headerPatternString = patternIterator.next();
    int headerPatternFlags     = regex.get(headerPatternString);
    if ((null == headerPattern) || (null == patternsWithFlags) || (null == lineDelimiter)) {
      LogParser.lineDelimiter = Pattern.compile(lineSeparatorRegex);
      LogParser.headerPattern = Pattern.compile(headerPatternString, headerPatternFlags);
      while (patternIterator.hasNext()) {
        headerPatternString = patternIterator.next();
        LogParser.patternsWithFlags.add(Pattern.compile(headerPatternString, headerPatternFlags));
      }
    }
  }
  
  /**
   * Each body pattern is searched once. Its groups are added in pattern order and a pattern that
   * does not match adds none, so variable positions depend on which patterns matched. The header's
   * first group must fit the formatter's date layout.
   */
  private void doMatching(CharSequence lines, List<String> headerFields, Record listener, int lineNumberPosition)
      throws java.text.ParseException {
    List<String> variables = new ArrayList<String>();
    for (Pattern p : patternsWithFlags) {
      Matcher matcher = p.matcher(lines);
      if (matcher.find()) {
        int numberOfGroups = matcher.groupCount();
        String[] vars = numberOfGroups > 0 ? new String[numberOfGroups] : empty;
        for (int i = 1; i <= numberOfGroups; i++) {
          vars[i - 1] = matcher.group(i);
        }
        variables.addAll(Arrays.asList(vars));
      }
    }
    records.add(new DelimitedParser.DelimitedRecord(Record.Type.RECOGNIZED, lineNumberPosition, headerFields.get(4) + lines,
        variables.toArray(empty), formatter.parse(headerFields.get(0)).getTime(), headerFields.get(1), headerFields.get(2),
        headerFields.get(3)));
  }
  
  /* (non-Javadoc)
   * @see com.google.code.joliratools.logdb.parser.Parser#getNext()
   */
  @Override
  public Record getNext() throws ParseException, IOException {
    // Null once every queued record has been taken.
    return records.poll();
  }

  private void match(CharSequence lines, List<String> headerGroups, Record listener, int lastLineNumberCount) {
    try {
      doMatching(lines, headerGroups, listener, lastLineNumberCount);
    } catch (java.text.ParseException e) {
      throw new ParseException(e);
    }
  }

  void parse(final InputStream in, final Record listener) throws IOException {
    
    StringBuilder lines = new StringBuilder(capacity);
    List<String> headerGroups = new LinkedList<String>();
    
    Reader reader = new InputStreamReader(in);
    char[] buffer = new char[bufferSize];
    int charCount, previous, start, end, newLineCount = 0, headerLine = 0;
    String prefix;
    while (0 < (charCount = reader.read(buffer))) {
      lines.append(buffer, 0, charCount);
      // Matches a snapshot because lines is edited inside the loop, and the matcher is rebuilt
      // after each deletion.
      Matcher matcher = headerPattern.matcher(lines.substring(0));
      // Maps each index of lines to its 1-based line number: with "a\nb", a "\n" delimiter and a
      // count of 0, indexes 0 and 1 get 1 and indexes 2 and 3 get 2.
      final int[] newLineCounts = new int[lines.length() + 1];
      Matcher newLineMatcher = lineDelimiter.matcher(lines);
      for (previous = 0; newLineMatcher.find();) {
        newLineCount++;
        final int current = newLineMatcher.end();
        Arrays.fill(newLineCounts, previous, current, newLineCount);
        previous = current;
      }
      Arrays.fill(newLineCounts, previous, newLineCounts.length, newLineCount + 1);
      
      int offset = 0;
      while (0 < lines.length() && matcher.find()) {
        start = matcher.start();
        end = matcher.end();
        prefix = lines.substring(0, start);
        // A header closes the previous record, whose body is the text before this header. Text
        // before the first header is discarded.
        if (0 < headerGroups.size()) {
          match(prefix, headerGroups, listener, headerLine);
          headerGroups.clear();
        }
        
        for (int i = 1; i <= 4; i++) {
          headerGroups.add(matcher.group(i));
        }
        // Groups 1 to 4 come first, then the whole header, which is the order doMatching reads by
        // index.
        headerGroups.add(matcher.group());
        headerLine = newLineCounts[start + offset];
        offset += end;
        lines.delete(0, end);
        lines.trimToSize();
        matcher = headerPattern.matcher(lines.substring(0));
      }
      newLineCount = newLineCounts[offset] - 1;
    }
    
    // The last record takes all remaining text as its body.
    if (0 < headerGroups.size()) {
      match(lines, headerGroups, listener, headerLine);
    }
    
  }

}
