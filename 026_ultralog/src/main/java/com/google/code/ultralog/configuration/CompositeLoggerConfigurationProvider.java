/*
 * Sends each log record to several logger configurations at once. getConfiguration asks every
 * wrapped provider for its configuration for the same logger name and wraps the results in one
 * combined configuration. That configuration's level is the lowest of theirs, and its writer opens
 * a child record on each configuration that accepts the level. Writes to the combined record go to
 * every child in list order, and write() or cancel() finishes them all. Each thread keeps one
 * combined record object in a thread-local slot and reuses it, so every beginLogRecord must be
 * followed by write or cancel.
 */
package com.google.code.ultralog.configuration;

import com.google.code.ultralog.utils.CharacterSequence;
import com.google.code.ultralog.writer.LogRecordWriter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Logger configuration provider which combines configurations from many other
 * logger configuration providers
 */
public class CompositeLoggerConfigurationProvider implements LoggerConfigurationProvider {
    
    /**
     * Our providers
     */
    private final LoggerConfigurationProvider[] providers;
    
    /**
     * Constructs CompositeLoggerConfigurationProvider
     * 
     * @param providers
     *            providers
     */
    public CompositeLoggerConfigurationProvider(final LoggerConfigurationProvider... providers) {
        // A null array is rejected here, but an empty array is accepted. Its configurations then
        // have no children, so their level stays at Integer.MAX_VALUE.
        if (providers == null) {
            throw new IllegalArgumentException("Providers is null");
        }
        
        // indexOf(null) on the list view finds the first null element, so the message gives its
        // position; for {a, null, c} it reports index 1.
        final int nullIndex = Arrays.asList(providers).indexOf(null);
        
        if (nullIndex >= 0) {
            throw new IllegalArgumentException("Providers [" + nullIndex + "] is null");
        }
        
        // Because the array is cloned, later changes to the caller's array do not change which
        // providers are consulted. The provider objects themselves are shared.
        this.providers = providers.clone();
    }
    
    /**
     * Our logger configuration implementation
     */
    private static class MyLoggerConfiguration implements LoggerConfiguration {
        
        /**
         * Configurations
         */
        private final LoggerConfiguration[] configurations;
        
        /**
         * Log record writer
         */
        private final LogRecordWriter logRecordWriter = new MyLogRecordWriter();
        
        /**
         * Constructs MyLoggerConfiguration
         * 
         * @param configurations
         *            configurations
         */
        public MyLoggerConfiguration(final LoggerConfiguration... configurations) {
            // Same null checks as the outer constructor, applied to the per-name configurations
            // gathered by getConfiguration.
            if (configurations == null) {
                throw new IllegalArgumentException("Configurations is null");
            }
            
            final int nullIndex = Arrays.asList(configurations).indexOf(null);
            
            if (nullIndex >= 0) {
                throw new IllegalArgumentException("Configurations [" + nullIndex + "] is null");
            }
            
            this.configurations = configurations.clone();
        }
        
        @Override
        public int getMinimumLoggingLevel() {
            // Starting at Integer.MAX_VALUE makes the result the smallest level of all
            // configurations, so the combined configuration lets through any level at least one of
            // them wants. For levels 3 and 5 it returns 3; with no configurations it stays
            // Integer.MAX_VALUE.
            int result = Integer.MAX_VALUE;
            
            final int count = this.configurations.length;
            
            for (int i = 0; i < count; i++) {
                result = Math.min(result, this.configurations[i].getMinimumLoggingLevel());
            }
            
            return result;
        }
        
        @Override
        public LogRecordWriter getLogRecordWriter() {
            // The same writer instance is returned every time. It keeps no per-record state
            // itself, because the record in progress lives in the thread slot.
            return this.logRecordWriter;
        }
        
        /**
         * Log record writer
         */
        private class MyLogRecordWriter implements LogRecordWriter {
            
            @Override
            public LogRecord beginLogRecord(final String loggerName, final int level, final String levelName) {
                if (loggerName == null) {
                    throw new IllegalArgumentException("Logger name is null");
                }
                
                if (levelName == null) {
                    throw new IllegalArgumentException("Level name is null");
                }
                
                // Takes this thread's cached record if there is one. Emptying the slot while the
                // record is in use means a second beginLogRecord on the same thread, before write
                // or cancel, builds a fresh record rather than sharing the one in progress.
                MyLogRecord logRecord = LOG_RECORD.get();
                
                if (logRecord == null) {
                    logRecord = new MyLogRecord();
                } else {
                    LOG_RECORD.set(null);
                }
                
                final int count = MyLoggerConfiguration.this.configurations.length;
                
                for (int i = 0; i < count; i++) {
                    final LoggerConfiguration configuration = MyLoggerConfiguration.this.configurations[i];
                    
                    // Each configuration is filtered on its own. With minimums 3 and 5 and level
                    // 4, only the first configuration's writer begins a child record. If no
                    // configuration accepts the level, the returned record has no children and
                    // every write on it does nothing.
                    if (level >= configuration.getMinimumLoggingLevel()) {
                        // addLogRecord rejects null, so a child writer that returns null from
                        // beginLogRecord makes this call throw IllegalArgumentException.
                        logRecord.addLogRecord(configuration.getLogRecordWriter().beginLogRecord(loggerName, level,
                                levelName));
                    }
                }
                
                return logRecord;
            }
            
        }
        
        /**
         * Our MyLogRecord implementation
         */
        private static class MyLogRecord implements LogRecordWriter.LogRecord {
            
            /**
             * Our log records
             */
            private final List<LogRecordWriter.LogRecord> logRecords = new ArrayList<LogRecordWriter.LogRecord>();
            
            /**
             * Adds log record
             * 
             * @param logRecord
             *            log record
             */
            public void addLogRecord(final LogRecordWriter.LogRecord logRecord) {
                // Children come only from beginLogRecord, which passes each child writer's result
                // here.
                if (logRecord == null) {
                    throw new IllegalArgumentException("Log record is null");
                }
                
                this.logRecords.add(logRecord);
            }
            
            @Override
            public void write(final char ch) {
                // The character overloads forward to every child in list order. The list size is
                // read once, before the loop.
                final int count = this.logRecords.size();
                
                for (int i = 0; i < count; i++) {
                    this.logRecords.get(i).write(ch);
                }
            }
            
            @Override
            public void write(final char ch1, final char ch2) {
                final int count = this.logRecords.size();
                
                for (int i = 0; i < count; i++) {
                    this.logRecords.get(i).write(ch1, ch2);
                }
            }
            
            @Override
            public void write(final char ch1, final char ch2, final char ch3) {
                final int count = this.logRecords.size();
                
                for (int i = 0; i < count; i++) {
                    this.logRecords.get(i).write(ch1, ch2, ch3);
                }
            }
            
            @Override
            public void write(final char ch1, final char ch2, final char ch3, final char ch4) {
                final int count = this.logRecords.size();
                
                for (int i = 0; i < count; i++) {
                    this.logRecords.get(i).write(ch1, ch2, ch3, ch4);
                }
            }
            
            @Override
            public void write(final char[] buffer, final int offset, final int length) {
                // All arguments are checked before the loop, so an invalid range fails before any
                // child receives the call. For example, a buffer of length 10 with offset 8 and
                // length 3 gives 11 > 10 and is rejected.
                if (buffer == null) {
                    throw new IllegalArgumentException("Buffer is null");
                }
                
                if (offset < 0) {
                    throw new IllegalArgumentException("Offset (" + offset + ") < 0");
                }
                
                if (length < 0) {
                    throw new IllegalArgumentException("Length (" + length + ") < 0");
                }
                
                final int bufferLength = buffer.length;
                
                if (offset + length > bufferLength) {
                    throw new IllegalArgumentException("Offset (" + offset + ") + length (" + length
                            + ") > buffer length (" + bufferLength + ")");
                }
                
                final int count = this.logRecords.size();
                
                for (int i = 0; i < count; i++) {
                    this.logRecords.get(i).write(buffer, offset, length);
                }
            }
            
            @Override
            public void write(final String string, final int offset, final int length) {
                // Same checks as the char[] overload, made against string.length().
                if (string == null) {
                    throw new IllegalArgumentException("String is null");
                }
                
                if (offset < 0) {
                    throw new IllegalArgumentException("Offset (" + offset + ") < 0");
                }
                
                if (length < 0) {
                    throw new IllegalArgumentException("Length (" + length + ") < 0");
                }
                
                final int stringLength = string.length();
                
                if (offset + length > stringLength) {
                    throw new IllegalArgumentException("Offset (" + offset + ") + length (" + length
                            + ") > string length (" + stringLength + ")");
                }
                
                final int count = this.logRecords.size();
                
                for (int i = 0; i < count; i++) {
                    this.logRecords.get(i).write(string, offset, length);
                }
            }
            
            @Override
            public void write(final CharSequence sequence, final int offset, final int length) {
                // Same checks again, made against CharSequence.length().
                if (sequence == null) {
                    throw new IllegalArgumentException("Sequence is null");
                }
                
                if (offset < 0) {
                    throw new IllegalArgumentException("Offset (" + offset + ") < 0");
                }
                
                if (length < 0) {
                    throw new IllegalArgumentException("Length (" + length + ") < 0");
                }
                
                final int sequenceLength = sequence.length();
                
                if (offset + length > sequenceLength) {
                    throw new IllegalArgumentException("Offset (" + offset + ") + length (" + length
                            + ") > sequence length (" + sequenceLength + ")");
                }
                
                final int count = this.logRecords.size();
                
                for (int i = 0; i < count; i++) {
                    this.logRecords.get(i).write(sequence, offset, length);
                }
            }
            
            @Override
            public void write(final CharacterSequence sequence, final int offset, final int length) {
                // Same checks, made against the length reported by getLength().
                if (sequence == null) {
                    throw new IllegalArgumentException("Sequence is null");
                }
                
                if (offset < 0) {
                    throw new IllegalArgumentException("Offset (" + offset + ") < 0");
                }
                
                if (length < 0) {
                    throw new IllegalArgumentException("Length (" + length + ") < 0");
                }
                
                final int sequenceLength = sequence.getLength();
                
                if (offset + length > sequenceLength) {
                    throw new IllegalArgumentException("Offset (" + offset + ") + length (" + length
                            + ") > sequence length (" + sequenceLength + ")");
                }
                
                final int count = this.logRecords.size();
                
                for (int i = 0; i < count; i++) {
                    this.logRecords.get(i).write(sequence, offset, length);
                }
            }
            
            @Override
            public void flush() {
                // Flush passes through to every child but keeps the list, so writing can continue
                // on the same record afterwards.
                final int count = this.logRecords.size();
                
                for (int i = 0; i < count; i++) {
                    this.logRecords.get(i).flush();
                }
            }
            
            @Override
            public void write() {
                // Children are finished in list order. The list is emptied before the object goes
                // back into the thread slot, so the next beginLogRecord on this thread reuses it
                // with no children left over from this record.
                final int count = this.logRecords.size();
                
                for (int i = 0; i < count; i++) {
                    this.logRecords.get(i).write();
                }
                
                this.logRecords.clear();
                // The record is stored in the slot of whichever thread calls write(). That thread
                // is the one that began it only if begin and write happen on the same thread.
                LOG_RECORD.set(this);
            }
            
            /**
             * Cancels every child, then empties the list and returns this object to the thread
             * slot, as write() does.
             */
            @Override
            public void cancel() {
                final int count = this.logRecords.size();
                
                for (int i = 0; i < count; i++) {
                    this.logRecords.get(i).cancel();
                }
                
                this.logRecords.clear();
                LOG_RECORD.set(this);
            }
        }
        
        /**
         * Log record
         */
        private static final ThreadLocal<MyLogRecord> LOG_RECORD = new ThreadLocal<MyLogRecord>();
    }
    
    @Override
    public LoggerConfiguration getConfiguration(final String loggerName) {
        // The name is checked before any provider is consulted.
        if (loggerName == null) {
            throw new IllegalArgumentException("Logger name is null");
        }
        
        // A new combined configuration is built on every call. Entry i comes from provider i, so
        // children are later written in provider order.
        final int count = this.providers.length;
        
        final LoggerConfiguration[] configurations = new LoggerConfiguration[count];
        
        for (int i = 0; i < count; i++) {
            configurations[i] = this.providers[i].getConfiguration(loggerName);
        }
        
        // MyLoggerConfiguration rejects null entries, so a provider that returns null for this
        // name causes an IllegalArgumentException naming its index.
        return new MyLoggerConfiguration(configurations);
    }
}
