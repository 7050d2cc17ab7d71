/*
 * Stands in for the content management system's content-to-bean conversion: a node's properties
 * fill the bean's properties of the same name (string, boolean, long), the node's name fills
 * "name" where no property has it, and, when recursive, a child node fills a Map property of its
 * name with the child's properties and children.
 */
package info.magnolia.content2bean;

import info.magnolia.cms.core.Content;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.Property;
import javax.jcr.PropertyIterator;
import javax.jcr.PropertyType;
import javax.jcr.RepositoryException;
import javax.jcr.Value;

public final class Content2BeanUtil {

	private Content2BeanUtil() {
	}

	/** A new bean of this class filled from the node, or null for a null node. */
	public static Object toBean(Content content, boolean recursive, Class<?> clazz) throws Content2BeanException {
		if (content == null) {
			return null;
		}
		try {
			Object bean = clazz.getDeclaredConstructor().newInstance();
			Node node = content.getJCRNode();
			for (PropertyDescriptor descriptor : Introspector.getBeanInfo(clazz).getPropertyDescriptors()) {
				Method setter = descriptor.getWriteMethod();
				String name = descriptor.getName();
				Class<?> type = descriptor.getPropertyType();
				if (setter == null) {
					continue;
				}
				if (node.hasProperty(name)) {
					setter.invoke(bean, toValue(node.getProperty(name).getValue(), type));
				} else if (name.equals("name")) {
					setter.invoke(bean, node.getName());
				} else if (recursive && Map.class.isAssignableFrom(type) && node.hasNode(name)) {
					setter.invoke(bean, toMap(node.getNode(name)));
				}
			}
			return bean;
		} catch (RepositoryException | ReflectiveOperationException | IntrospectionException e) {
			throw new Content2BeanException(e);
		}
	}

	private static Object toValue(Value value, Class<?> type) throws RepositoryException, Content2BeanException {
		if (type == String.class) {
			return value.getString();
		} else if (type == boolean.class || type == Boolean.class) {
			return value.getBoolean();
		} else if (type == long.class || type == Long.class) {
			return value.getLong();
		}
		throw new Content2BeanException("can't set a property of type " + type.getName());
	}

	private static Map<String, Object> toMap(Node node) throws RepositoryException {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (PropertyIterator it = node.getProperties(); it.hasNext();) {
			Property property = it.nextProperty();
			if (!property.getDefinition().isProtected()) {
				Value value = property.getValue();
				switch (value.getType()) {
				case PropertyType.BOOLEAN:
					map.put(property.getName(), value.getBoolean());
					break;
				case PropertyType.LONG:
					map.put(property.getName(), value.getLong());
					break;
				case PropertyType.DOUBLE:
					map.put(property.getName(), value.getDouble());
					break;
				case PropertyType.DATE:
					map.put(property.getName(), value.getDate());
					break;
				default:
					map.put(property.getName(), value.getString());
				}
			}
		}
		for (NodeIterator it = node.getNodes(); it.hasNext();) {
			Node child = it.nextNode();
			map.put(child.getName(), toMap(child));
		}
		return map;
	}
}
