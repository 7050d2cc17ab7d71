/*
 * Command-line tool that turns logger interfaces into implementation class files. main parses
 * options and names, builds one LoggerCompiler over a URLClassLoader for the given classpath and
 * an output directory, and calls compile for each name. compile loads the interface by class name
 * or from a class file and requires it to extend Logger. LoggerClassGenerator then produces the
 * bytes of a class named after the interface plus $Impl. compile writes them under the
 * destination, in directories matching the package.
 */
package com.google.code.ultralog;

import com.google.code.ultralog.factory.LoggerClassGenerator;
import com.google.code.ultralog.factory.LoggerInterfaceUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class LoggerCompiler {

    /**
     * Both arguments are required. The loader resolves interface names and is the parent loader
     * for class files, and the destination is the root of the output package tree.
     */
    public LoggerCompiler(ClassLoader classLoader, File destination) {
        if (null == classLoader) {
            throw new IllegalArgumentException("Class loader is null");
        }
        if (null == destination) {
            throw new IllegalArgumentException("Destination is null");
        }

        this.classLoader = classLoader;
        this.destination = destination;
    }

    public void compile(String name) throws Exception {
        // Loading logger interface
        if (null == name) {
            throw new IllegalArgumentException("Name is null");
        }

        // Echoes each name to standard output as it is processed.
        System.out.println(name);

        Class<?> loggerInterface = null;

        // The loader is tried first, so a string that is both a loadable class name and an
        // existing file path is taken as a class name.
        try {
            loggerInterface = classLoader.loadClass(name);
        } catch (ClassNotFoundException ex) {
            // Not a class name, treated as a class file name below
        }

        if (null == loggerInterface) {
            FileInputStream fileInputStream =
                new FileInputStream(
                    name
                );
            try {
                // A fresh MyClassLoader is made for each file, with the configured loader as its
                // parent, so types the interface refers to, Logger included, resolve there. A
                // missing file makes FileInputStream throw FileNotFoundException out of compile.
                loggerInterface = new MyClassLoader(classLoader).loadClass(fileInputStream);
            } finally {
                fileInputStream.close();
            }
        }

        // Either loading route can yield any class, so anything not assignable to Logger is
        // rejected before generation.
        if (!Logger.class.isAssignableFrom(loggerInterface)) {
            throw
                new IllegalArgumentException(
                    "Logger interface (" + loggerInterface + ") does not extend " + Logger.class.getName()
                );
        }

        // Generating logger class
        String loggerInterfaceName = loggerInterface.getName();
        // For an interface pkg.MyLogger the generated class is pkg.MyLogger$Impl, the same naming
        // as the hand-written BasicLogger$Impl.
        String loggerClassName = loggerInterfaceName + "$Impl";

        // The interface is first described by LoggerInterfaceUtils, and the generator returns the
        // complete class file as a byte array.
        byte[] buffer = new LoggerClassGenerator(LoggerInterfaceUtils.describeLoggerInterface((Class) loggerInterface)).generateLoggerClass(loggerInterfaceName, loggerClassName);

        // Writing logger class file

        String[] names = loggerClassName.split("\\.", -1);
        // Splitting on dots with limit -1 keeps every segment, and only the last one gets the
        // .class suffix. For pkg.MyLogger$Impl the loop below builds
        // destination/pkg/MyLogger$Impl.class.
        names[names.length - 1] += ".class";

        File file = destination;
        for (String dirName : names) {
            file = new File(file, dirName);
        }

        File fileDir = file.getParentFile();
        // The result of mkdirs is not checked, so if a package directory cannot be created the
        // failure surfaces when the file is opened.
        if (null != fileDir) {
            fileDir.mkdirs();
        }

        FileOutputStream loggerOutputStream =
            new FileOutputStream(
                file
            );
        try {
            loggerOutputStream.write(buffer);
        } finally {
            loggerOutputStream.close();
        }
    }

    /**
     * With no arguments, only the usage text is printed and nothing is compiled.
     */
    public static void main(String[] args) throws Exception {
        if (null == args) {
            throw new IllegalArgumentException("Args is null");
        }

        int argsLength = args.length;
        if (0 == argsLength) {
            usage();
        } else {
            // Parser state: 0 expects an option or the first name, 1 the classpath value, and 2
            // the directory value. State 3 means every remaining argument is a name, options
            // included. For -d out A -x the states go 2, 0, 3, 3, giving directory out and names A
            // and -x. A trailing -classpath or -d with no value leaves its default in place.
            int iterationState = 0;
            String classpath = null;
            String dirname = null;
            List<String> loggerInterfaceNames = new ArrayList<String>();
            for (int idx = 0; idx < argsLength; ++idx) {
                String arg = args[idx];
                switch (iterationState) {
                case 0:
                    if ("-classpath".equals(arg)) {
                        iterationState = 1;
                    } else if ("-d".equals(arg)) {
                        iterationState = 2;
                    } else if ("--".equals(arg)) {
                        // -- switches to name mode without being added itself, so names that begin
                        // with a dash can follow it.
                        iterationState = 3;
                    } else if (arg.startsWith("-")) {
                        throw
                            new IllegalArgumentException(
                                "Unknown command-line option: " + arg
                            );
                    } else {
                        iterationState = 3;
                        loggerInterfaceNames.add(arg);
                    }
                    break;
                case 1:
                    // A second -classpath is an error rather than an override.
                    if (null != classpath) {
                        throw
                            new IllegalArgumentException(
                                "Duplicate command-line option: -classpath"
                            );
                    }
                    classpath = arg;
                    iterationState = 0;
                    break;
                case 2:
                    if (null != dirname) {
                        throw
                            new IllegalArgumentException(
                                "Duplicate command-line option: -dir"
                            );
                    }
                    dirname = arg;
                    iterationState = 0;
                    break;
                case 3:
                    loggerInterfaceNames.add(arg);
                    break;
                default:
                    throw
                        new Error(
                            "Unknown state: " + iterationState
                        );
                }
            }

            // Adjusting defaults
            if (null == classpath) {
                classpath = "";
            }
            if (null == dirname) {
                // Without -d, output goes under the user.dir system property, or the relative path
                // . if that property is unset.
                dirname = System.getProperty("user.dir", ".");
            }

            LoggerCompiler loggerCompiler;
            {
                // The platform path separator is quoted so split matches it literally. Where the
                // separator is a colon, a classpath of lib/a.jar:classes gives two elements, and
                // each becomes a file URL.
                String[] pathElements =
                    classpath.split(
                        Pattern.quote(
                            System.getProperty(
                                "path.separator"
                            )
                        )
                    );
                int pathElementsCount = pathElements.length;
                URL[] urls = new URL[pathElementsCount];
                for (int idx = 0; idx < pathElementsCount; ++idx) {
                    urls[idx] = new File(pathElements[idx]).toURI().toURL();
                }
                // The URLClassLoader delegates to the loader of LoggerCompiler, so an interface
                // found on the classpath extends the same Logger class that compile checks
                // against.
                loggerCompiler =
                    new LoggerCompiler(
                        new URLClassLoader(
                            urls,
                            LoggerCompiler.class.getClassLoader()
                        ),
                        new File(
                            dirname
                        )
                    );
            }

            // Compiling loggers
            for (String loggerInterfaceName : loggerInterfaceNames) {
                // A failure for one name is printed, and the loop goes on to the next name.
                try {
                    loggerCompiler.compile(loggerInterfaceName);
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    private static void usage() {
        System.out.println("Usage:");
        System.out.println("\tLoggerCompiler [ -classpath <classpath> ] [ -d <dir> ] <interface> ...");
        System.out.println();
        System.out.println("Compile logger interfaces into implementation classes.");
        System.out.println("Logging interfaces to be compiled could be specified as class names or class files names.");
        System.out.println();
        System.out.println("Options:");
        System.out.println("\t-classpath <classpath>");
        System.out.println("\t\tClasspath to be used when loading logger interfaces (default: empty).");
        System.out.println("\t-d <dir>");
        System.out.println("\t\tDestination directory for generated class files (default: current directory).");
    }

    private final File destination;

    private final ClassLoader classLoader;

    private static class MyClassLoader
        extends
            ClassLoader
    {

        public MyClassLoader(ClassLoader parent) {
            super(parent);
        }

        /**
         * Reads the whole stream in 64 KiB chunks until read returns a non-positive count, then
         * defines the class from the collected bytes. The null name lets the class take the name
         * recorded in its own bytes.
         */
        public Class<?> loadClass(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[65536];
            for (int count; (count = in.read(buffer)) > 0;) {
                out.write(buffer, 0, count);
            }
            buffer = out.toByteArray();
            return defineClass(null, buffer, 0, buffer.length);
        }

    }

}
