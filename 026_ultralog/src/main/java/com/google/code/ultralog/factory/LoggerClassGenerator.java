/*
 * Generates, as class-file bytes, a class that implements a given logger interface from a
 * LoggerInterfaceDescriptor. generateLoggerClass parses each message template once and passes the
 * same Template array to the constructor and message generators. A formatter field named
 * formatter<i>_<j> (message i, template element j) is therefore declared, filled in the
 * constructor from the FormatterFactory, and read in message method i under one name. Each
 * generated message method reads the configuration once and returns early when its level is below
 * the minimum. Otherwise it writes text and formatted arguments into a record that is either
 * written or cancelled, and its failures are printed, never thrown.
 */
package com.google.code.ultralog.factory;

import com.google.code.ultralog.configuration.LoggerConfiguration;
import com.google.code.ultralog.formatter.BooleanFormatter;
import com.google.code.ultralog.formatter.ByteFormatter;
import com.google.code.ultralog.formatter.CharacterFormatter;
import com.google.code.ultralog.formatter.DoubleFormatter;
import com.google.code.ultralog.formatter.FloatFormatter;
import com.google.code.ultralog.formatter.FormatterFactory;
import com.google.code.ultralog.formatter.IntegerFormatter;
import com.google.code.ultralog.formatter.LongFormatter;
import com.google.code.ultralog.formatter.ReferenceFormatter;
import com.google.code.ultralog.formatter.ShortFormatter;
import com.google.code.ultralog.template.Template;
import com.google.code.ultralog.template.TemplateUtils;
import com.google.code.ultralog.utils.CharacterOutputStream;
import com.google.code.ultralog.writer.LogRecordWriter;

import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Label;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

import java.lang.reflect.Method;

/**
 * Generates the bytecode of a logger class shaped like BasicLogger$Impl: a public constructor
 * (String loggerName, LoggerConfiguration, FormatterFactory), level checkers comparing their level
 * with the configured minimum, and message methods writing their template into a log record. In a
 * message template ${n} is the n-th method argument (from 1) written by the formatter created for
 * its type with the placeholder's options; the text between is written as is.
 */
public class LoggerClassGenerator implements Opcodes {

	/**
	 * Internal slash-separated names and descriptors, reused when building the descriptors of
	 * generated fields and calls.
	 */
	private static final String CONFIGURATION = Type.getInternalName(LoggerConfiguration.class);

	private static final String FACTORY = Type.getInternalName(FormatterFactory.class);

	private static final String WRITER = Type.getInternalName(LogRecordWriter.class);

	private static final String RECORD = Type.getInternalName(LogRecordWriter.LogRecord.class);

	private static final String STREAM = Type.getDescriptor(CharacterOutputStream.class);

	/**
	 * Supplies the levels, level checkers and message methods, and is read again on every
	 * generation.
	 */
	private final LoggerInterfaceDescriptor descriptor;

	public LoggerClassGenerator(final LoggerInterfaceDescriptor descriptor) {
		if (descriptor == null)
			throw new IllegalArgumentException("Logger interface descriptor is null");

		this.descriptor = descriptor;
	}

	/**
	 * Returns the bytes of class loggerClassName implementing loggerInterfaceName; both names come
	 * in dotted form and are converted to slash form. A placeholder that names no argument throws
	 * IllegalArgumentException, and then no bytes are returned.
	 */
	public byte[] generateLoggerClass(final String loggerInterfaceName, final String loggerClassName) {
		if (loggerInterfaceName == null)
			throw new IllegalArgumentException("Logger interface name is null");
		if (loggerClassName == null)
			throw new IllegalArgumentException("Logger class name is null");

		final String className = loggerClassName.replace('.', '/');
		// COMPUTE_FRAMES makes ASM compute stack map frames together with maximum stack and
		// locals, which is why each generated method ends with visitMaxs(0, 0). The override
		// answers from the type names alone, so no class has to be loaded.
		final ClassWriter cw = new ClassWriter(ClassWriter.COMPUTE_FRAMES) {

			@Override
			protected String getCommonSuperClass(final String type1, final String type2) {
				// Frames never merge two different reference types here
				return type1.equals(type2) ? type1 : "java/lang/Object";
			}

		};
		cw.visit(V1_8, ACC_PUBLIC | ACC_SUPER, className, null, "java/lang/Object",
				new String[] { loggerInterfaceName.replace('.', '/') });
		cw.visitField(ACC_PRIVATE | ACC_FINAL, "loggerName", "Ljava/lang/String;", null, null).visitEnd();
		cw.visitField(ACC_PRIVATE | ACC_FINAL, "loggerConfiguration", "L" + CONFIGURATION + ";", null, null)
				.visitEnd();

		// Field names use the element index j, not a count of placeholders. For "a ${1} b ${2}"
		// the elements are Text, Placeholder, Text, Placeholder, giving formatter0_1 and
		// formatter0_3. The constructor and generateMessage walk the same templates with the same
		// i and j, so the names match.
		final int messageCount = this.descriptor.getLogMessageCount();
		final Template[] templates = new Template[messageCount];
		for (int i = 0; i < messageCount; i++) {
			final LoggerInterfaceDescriptor.LogMessageDescriptor message = this.descriptor.getLogMessageAt(i);
			templates[i] = TemplateUtils.parseTemplate(message.getTemplate());
			for (int j = 0; j < templates[i].getElementCount(); j++) {
				if (templates[i].getElementAt(j) instanceof Template.Placeholder) {
					// The field type follows the argument's Java type: an int argument gives an
					// IntegerFormatter field, and any non-primitive argument a ReferenceFormatter
					// field.
					final Class<?> type = argumentType(message.getMethod(), (Template.Placeholder) templates[i]
							.getElementAt(j));
					cw.visitField(ACC_PRIVATE | ACC_FINAL, "formatter" + i + "_" + j,
							Type.getDescriptor(formatterType(type)), null, null).visitEnd();
				}
			}
		}

		// The constructor is generated first, then one method per level checker and one per
		// message, each in descriptor order.
		generateConstructor(cw, className, templates);
		for (int i = 0; i < this.descriptor.getLogLevelCheckerCount(); i++)
			generateChecker(cw, className, this.descriptor.getLogLevelCheckerAt(i));
		for (int i = 0; i < messageCount; i++)
			generateMessage(cw, className, i, this.descriptor.getLogMessageAt(i), templates[i]);

		cw.visitEnd();
		return cw.toByteArray();
	}

	/**
	 * The generated constructor takes (String loggerName, LoggerConfiguration, FormatterFactory),
	 * which sit in locals 1 to 3 in that order.
	 */
	private void generateConstructor(final ClassWriter cw, final String className, final Template[] templates) {
		final MethodVisitor mv = cw.visitMethod(ACC_PUBLIC, "<init>",
				"(Ljava/lang/String;L" + CONFIGURATION + ";L" + FACTORY + ";)V", null, null);
		mv.visitCode();
		mv.visitVarInsn(ALOAD, 0);
		mv.visitMethodInsn(INVOKESPECIAL, "java/lang/Object", "<init>", "()V", false);
		// The messages line up with locals 1, 2 and 3. Iteration i loads local i + 1 and jumps
		// past the throw when it is not null, so a null argument throws IllegalArgumentException
		// before any field is set.
		final String[] messages = { "Logger name is null", "Logger configuration is null",
				"Formatter factory is null" };
		for (int i = 0; i < messages.length; i++) {
			final Label valid = new Label();
			mv.visitVarInsn(ALOAD, i + 1);
			mv.visitJumpInsn(IFNONNULL, valid);
			mv.visitTypeInsn(NEW, "java/lang/IllegalArgumentException");
			mv.visitInsn(DUP);
			mv.visitLdcInsn(messages[i]);
			mv.visitMethodInsn(INVOKESPECIAL, "java/lang/IllegalArgumentException", "<init>",
					"(Ljava/lang/String;)V", false);
			mv.visitInsn(ATHROW);
			mv.visitLabel(valid);
		}
		mv.visitVarInsn(ALOAD, 0);
		mv.visitVarInsn(ALOAD, 1);
		mv.visitFieldInsn(PUTFIELD, className, "loggerName", "Ljava/lang/String;");
		mv.visitVarInsn(ALOAD, 0);
		mv.visitVarInsn(ALOAD, 2);
		mv.visitFieldInsn(PUTFIELD, className, "loggerConfiguration", "L" + CONFIGURATION + ";");

		// The factory method is chosen by name from the formatter type. An int argument calls
		// createIntegerFormatter(String options); a reference argument calls
		// createReferenceFormatter(Class, String), with the parameter's class literal pushed
		// before the options. The stack holds this, the factory and the arguments, and the call
		// leaves this and the formatter for PUTFIELD.
		for (int i = 0; i < templates.length; i++) {
			final Method method = this.descriptor.getLogMessageAt(i).getMethod();
			for (int j = 0; j < templates[i].getElementCount(); j++) {
				if (!(templates[i].getElementAt(j) instanceof Template.Placeholder))
					continue;
				final Template.Placeholder placeholder = (Template.Placeholder) templates[i].getElementAt(j);
				final Class<?> type = argumentType(method, placeholder);
				final Class<?> formatterType = formatterType(type);
				mv.visitVarInsn(ALOAD, 0);
				mv.visitVarInsn(ALOAD, 3);
				String factoryMethod = "create" + formatterType.getSimpleName();
				String factoryDescriptor = "(Ljava/lang/String;)" + Type.getDescriptor(formatterType);
				if (formatterType == ReferenceFormatter.class) {
					mv.visitLdcInsn(Type.getType(type));
					// Splicing after the opening parenthesis gives
					// "(Ljava/lang/Class;Ljava/lang/String;)" followed by the ReferenceFormatter
					// return descriptor.
					factoryDescriptor = "(Ljava/lang/Class;" + factoryDescriptor.substring(1);
				}
				mv.visitLdcInsn(placeholder.getOptions());
				mv.visitMethodInsn(INVOKEINTERFACE, FACTORY, factoryMethod, factoryDescriptor, true);
				mv.visitFieldInsn(PUTFIELD, className, "formatter" + i + "_" + j, Type.getDescriptor(formatterType));
			}
		}
		mv.visitInsn(RETURN);
		mv.visitMaxs(0, 0);
		mv.visitEnd();
	}

	/**
	 * The generated checker returns 1 when the checker's level is at least the configured minimum,
	 * else 0. For example, with a minimum of 20, level 30 returns 1 and level 10 returns 0.
	 */
	private void generateChecker(final ClassWriter cw, final String className,
			final LoggerInterfaceDescriptor.LogLevelCheckerDescriptor checker) {
		final Method method = checker.getMethod();
		final MethodVisitor mv = cw.visitMethod(ACC_PUBLIC, method.getName(), Type.getMethodDescriptor(method),
				null, null);
		mv.visitCode();
		final Label start = new Label();
		final Label end = new Label();
		final Label handler = new Label();
		final Label disabled = new Label();
		mv.visitTryCatchBlock(start, end, handler, "java/lang/Throwable");
		mv.visitLabel(start);
		// The level constant is pushed before the minimum, so IF_ICMPLT jumps to disabled exactly
		// when level < minimum.
		mv.visitLdcInsn(checker.getLevel());
		mv.visitVarInsn(ALOAD, 0);
		mv.visitFieldInsn(GETFIELD, className, "loggerConfiguration", "L" + CONFIGURATION + ";");
		mv.visitMethodInsn(INVOKEINTERFACE, CONFIGURATION, "getMinimumLoggingLevel", "()I", true);
		mv.visitJumpInsn(IF_ICMPLT, disabled);
		mv.visitInsn(ICONST_1);
		mv.visitInsn(IRETURN);
		mv.visitLabel(disabled);
		mv.visitInsn(ICONST_0);
		mv.visitInsn(IRETURN);
		mv.visitLabel(end);
		// A failure is printed and the level reported as disabled
		mv.visitLabel(handler);
		// The handler starts with the caught throwable on the stack; printStackTrace consumes it,
		// leaving an empty stack for the 0 result.
		mv.visitMethodInsn(INVOKEVIRTUAL, "java/lang/Throwable", "printStackTrace", "()V", false);
		mv.visitInsn(ICONST_0);
		mv.visitInsn(IRETURN);
		mv.visitMaxs(0, 0);
		mv.visitEnd();
	}

	/**
	 * Generates message method number index. Slot 0 is this and the arguments follow, with long
	 * and double taking two slots each. For (String, long, int) the arguments get slots 1, 2 and
	 * 4, and the configuration, record and caught exception get 5, 6 and 7.
	 */
	private void generateMessage(final ClassWriter cw, final String className, final int index,
			final LoggerInterfaceDescriptor.LogMessageDescriptor message, final Template template) {
		final Method method = message.getMethod();
		final MethodVisitor mv = cw.visitMethod(ACC_PUBLIC, method.getName(), Type.getMethodDescriptor(method),
				null, null);
		final Class<?>[] parameterTypes = method.getParameterTypes();
		final int[] slots = new int[parameterTypes.length];
		int slot = 1;
		for (int i = 0; i < parameterTypes.length; i++) {
			slots[i] = slot;
			slot += Type.getType(parameterTypes[i]).getSize();
		}
		final int configurationSlot = slot;
		final int recordSlot = slot + 1;
		final int exceptionSlot = slot + 2;

		mv.visitCode();
		final Label outerStart = new Label();
		final Label outerEnd = new Label();
		final Label outerHandler = new Label();
		final Label innerStart = new Label();
		final Label innerEnd = new Label();
		final Label innerHandler = new Label();
		final Label done = new Label();
		// The inner range is registered first, so a throwable raised between innerStart and
		// innerEnd goes to innerHandler even though the outer range also covers it.
		mv.visitTryCatchBlock(innerStart, innerEnd, innerHandler, "java/lang/Throwable");
		mv.visitTryCatchBlock(outerStart, outerEnd, outerHandler, "java/lang/Throwable");

		mv.visitLabel(outerStart);
		mv.visitVarInsn(ALOAD, 0);
		mv.visitFieldInsn(GETFIELD, className, "loggerConfiguration", "L" + CONFIGURATION + ";");
		// The configuration field is read once into a local, so the level test and the writer
		// lookup use the same object.
		mv.visitVarInsn(ASTORE, configurationSlot);
		mv.visitLdcInsn(message.getLevel());
		mv.visitVarInsn(ALOAD, configurationSlot);
		mv.visitMethodInsn(INVOKEINTERFACE, CONFIGURATION, "getMinimumLoggingLevel", "()I", true);
		// Below the minimum, the method jumps straight to done and returns without asking for a
		// writer or a record.
		mv.visitJumpInsn(IF_ICMPLT, done);

		// The record is begun only when the level is enabled
		mv.visitVarInsn(ALOAD, configurationSlot);
		mv.visitMethodInsn(INVOKEINTERFACE, CONFIGURATION, "getLogRecordWriter", "()L" + WRITER + ";", true);
		mv.visitVarInsn(ALOAD, 0);
		mv.visitFieldInsn(GETFIELD, className, "loggerName", "Ljava/lang/String;");
		mv.visitLdcInsn(message.getLevel());
		// The level name is looked up now, at generation time, and stored as a string constant in
		// the generated code.
		mv.visitLdcInsn(levelName(message.getLevel()));
		mv.visitMethodInsn(INVOKEINTERFACE, WRITER, "beginLogRecord",
				"(Ljava/lang/String;ILjava/lang/String;)L" + RECORD + ";", true);
		mv.visitVarInsn(ASTORE, recordSlot);

		// The inner range starts only after the record is stored, so the inner handler always has
		// a record to cancel.
		mv.visitLabel(innerStart);
		// Text elements are written with write(String, 0, length). Each placeholder loads its
		// formatter field, the argument and the record, then calls format(argument, record).
		for (int j = 0; j < template.getElementCount(); j++) {
			final Template.Element element = template.getElementAt(j);
			if (element instanceof Template.Text) {
				final String text = ((Template.Text) element).getText();
				mv.visitVarInsn(ALOAD, recordSlot);
				mv.visitLdcInsn(text);
				mv.visitInsn(ICONST_0);
				mv.visitLdcInsn(text.length());
				mv.visitMethodInsn(INVOKEINTERFACE, RECORD, "write", "(Ljava/lang/String;II)V", true);
			} else {
				final int argument = argumentIndex(method, (Template.Placeholder) element);
				final Class<?> type = parameterTypes[argument];
				final Class<?> formatterType = formatterType(type);
				// A reference argument is passed as Object, since the formatter's format method
				// takes Object after erasure. Primitive arguments keep their own descriptor, such
				// as J for long.
				final Type argumentType = formatterType == ReferenceFormatter.class ? Type.getType(Object.class)
						: Type.getType(type);
				mv.visitVarInsn(ALOAD, 0);
				mv.visitFieldInsn(GETFIELD, className, "formatter" + index + "_" + j,
						Type.getDescriptor(formatterType));
				// getOpcode picks the load for the type: ILOAD for boolean, byte, char, short and
				// int; LLOAD, FLOAD or DLOAD for the wide and floating types; ALOAD for
				// references.
				mv.visitVarInsn(Type.getType(type).getOpcode(ILOAD), slots[argument]);
				mv.visitVarInsn(ALOAD, recordSlot);
				mv.visitMethodInsn(INVOKEINTERFACE, Type.getInternalName(formatterType), "format",
						"(" + argumentType.getDescriptor() + STREAM + ")V", true);
			}
		}
		mv.visitLabel(innerEnd);
		// write() lies after innerEnd, so a failure inside it skips the cancel step and goes
		// straight to the outer handler.
		mv.visitVarInsn(ALOAD, recordSlot);
		mv.visitMethodInsn(INVOKEINTERFACE, RECORD, "write", "()V", true);
		mv.visitJumpInsn(GOTO, done);

		// A formatting failure discards the record and goes on to the outer handler
		mv.visitLabel(innerHandler);
		// The exception is stored so it survives the cancel call and can be rethrown.
		mv.visitVarInsn(ASTORE, exceptionSlot);
		mv.visitVarInsn(ALOAD, recordSlot);
		mv.visitMethodInsn(INVOKEINTERFACE, RECORD, "cancel", "()V", true);
		mv.visitVarInsn(ALOAD, exceptionSlot);
		mv.visitInsn(ATHROW);
		// outerEnd is placed after the inner handler, so the rethrow still falls inside the outer
		// range.
		mv.visitLabel(outerEnd);

		// Nothing reaches the caller
		mv.visitLabel(outerHandler);
		// After printing, control falls through to done and the method returns normally.
		mv.visitMethodInsn(INVOKEVIRTUAL, "java/lang/Throwable", "printStackTrace", "()V", false);
		mv.visitLabel(done);
		mv.visitInsn(RETURN);
		mv.visitMaxs(0, 0);
		mv.visitEnd();
	}

	/**
	 * The name of the level constant with this value, or the value itself when none has it.
	 */
	private String levelName(final int level) {
		// The first level with a matching value wins. With no match, the number itself is used, so
		// 25 becomes "25".
		for (int i = 0; i < this.descriptor.getLogLevelCount(); i++) {
			if (this.descriptor.getLogLevelAt(i).getLevel() == level)
				return this.descriptor.getLogLevelAt(i).getName();
		}
		return String.valueOf(level);
	}

	/**
	 * Placeholder names are 1-based argument numbers, so "${2}" on (String, int) yields 1. A name
	 * that is not a number parses as 0 and is rejected, as are 0 and any number above the
	 * parameter count.
	 */
	private static int argumentIndex(final Method method, final Template.Placeholder placeholder) {
		final int count = method.getParameterTypes().length;
		int index;
		try {
			index = Integer.parseInt(placeholder.getName());
		}
		catch (final NumberFormatException ex) {
			index = 0;
		}
		if (index < 1 || index > count)
			throw new IllegalArgumentException("Placeholder ${" + placeholder.getName()
					+ "} names no argument of method " + method);
		return index - 1;
	}

	private static Class<?> argumentType(final Method method, final Template.Placeholder placeholder) {
		return method.getParameterTypes()[argumentIndex(method, placeholder)];
	}

	/**
	 * Only the eight primitive types get their own formatter; wrapper types such as Integer,
	 * arrays and all other references use ReferenceFormatter.
	 */
	private static Class<?> formatterType(final Class<?> type) {
		if (type == boolean.class)
			return BooleanFormatter.class;
		if (type == byte.class)
			return ByteFormatter.class;
		if (type == short.class)
			return ShortFormatter.class;
		if (type == char.class)
			return CharacterFormatter.class;
		if (type == int.class)
			return IntegerFormatter.class;
		if (type == long.class)
			return LongFormatter.class;
		if (type == float.class)
			return FloatFormatter.class;
		if (type == double.class)
			return DoubleFormatter.class;
		return ReferenceFormatter.class;
	}

}
