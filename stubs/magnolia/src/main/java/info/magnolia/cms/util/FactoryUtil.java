/*
 * Stands in for the content management system's object factory: one instance for each class.
 */
package info.magnolia.cms.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FactoryUtil {

	private static final Map<Class<?>, Object> singletons = new ConcurrentHashMap<Class<?>, Object>();

	private FactoryUtil() {
	}

	public static Object getSingleton(Class<?> clazz) {
		return singletons.computeIfAbsent(clazz, c -> {
			try {
				return c.getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException("can't create " + c.getName(), e);
			}
		});
	}
}
