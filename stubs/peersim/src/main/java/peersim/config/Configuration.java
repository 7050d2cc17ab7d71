/*
 * Stands in for the peer-to-peer simulator's configuration: "key value" (or "key=value") lines
 * read from the file named on the command line, "#" starts a comment; later lines and
 * command-line "key=value" arguments override earlier ones. A value that is itself a key is
 * replaced by that key's value.
 */
package peersim.config;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Configuration {
	private static final Map<String, String> values = new LinkedHashMap<String, String>();

	public static void load(String file, String[] overrides) throws IOException {
		values.clear();
		try (BufferedReader in = new BufferedReader(new FileReader(file))) {
			for (String line; (line = in.readLine()) != null;)
				put(line);
		}
		for (String o : overrides)
			put(o);
	}

	private static void put(String line) {
		int hash = line.indexOf('#');
		line = (hash < 0 ? line : line.substring(0, hash)).trim();
		if (line.isEmpty())
			return;
		String[] kv = line.split("[\\s=]+", 2);
		values.remove(kv[0]);
		values.put(kv[0], kv.length > 1 ? kv[1].trim() : "");
	}

	public static boolean contains(String name) {
		return values.containsKey(name);
	}

	public static String getString(String name) {
		String v = values.get(name);
		if (v == null)
			throw new IllegalArgumentException("Missing parameter: " + name);
		return values.containsKey(v) ? getString(v) : v;
	}

	public static int getInt(String name) {
		return (int) getLong(name);
	}

	public static int getInt(String name, int def) {
		return contains(name) ? getInt(name) : def;
	}

	public static long getLong(String name) {
		String v = getString(name);
		try {
			return Long.parseLong(v);
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("Parameter " + name + " is no integer: " + v);
		}
	}

	public static long getLong(String name, long def) {
		return contains(name) ? getLong(name) : def;
	}

	public static boolean getBoolean(String name) {
		return contains(name) && Boolean.parseBoolean(getString(name));
	}

	/** names (after "prefix.") of the keys "prefix.NAME" that have no further dot, in file order */
	public static List<String> getNames(String prefix) {
		List<String> names = new ArrayList<String>();
		for (String key : values.keySet())
			if (key.startsWith(prefix + ".") && key.indexOf('.', prefix.length() + 1) < 0)
				names.add(key.substring(prefix.length() + 1));
		return names;
	}

	/** the index of the protocol whose name is the value of the parameter */
	public static int getPid(String name) {
		int pid = getNames("protocol").indexOf(getString(name));
		if (pid < 0)
			throw new IllegalArgumentException("Parameter " + name + " names no protocol: "
					+ getString(name));
		return pid;
	}

	/** a new instance of the class named by the parameter, built with the parameter as prefix */
	public static Object getInstance(String name) {
		try {
			return Class.forName(getString(name)).getConstructor(String.class).newInstance(name);
		} catch (java.lang.reflect.InvocationTargetException e) {
			throw new IllegalStateException("Cannot create " + name + ": " + e.getCause(),
					e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot create " + name + ": " + e, e);
		}
	}
}
