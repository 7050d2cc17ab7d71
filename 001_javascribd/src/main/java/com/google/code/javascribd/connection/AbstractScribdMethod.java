/*
 * Builds the request pieces of an API method from the subclass itself by reflection. The method
 * name comes from its class annotation and the response class from the type argument given where
 * the hierarchy meets this base. The query string comes from GET-annotated fields and the
 * multipart parts from POST-annotated fields. annotatedValues is the shared walk over declared
 * fields, from the concrete class up to but not including this base; it skips null fields, so an
 * unset optional setting is simply not sent. Nothing is cached, so each call reads the fields as
 * they stand at that moment.
 */
package com.google.code.javascribd.connection;

import com.google.code.javascribd.connection.annotation.GETParameter;
import com.google.code.javascribd.connection.annotation.Method;
import com.google.code.javascribd.connection.annotation.POSTParameter;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Base of the API method classes. The method name comes from the {@link Method} annotation, the
 * response type from the type argument, the GET parameters from the non-null {@link GETParameter}
 * fields and the POST data from the non-null {@link POSTParameter} fields.
 */
public abstract class AbstractScribdMethod<T extends ScribdResponse> implements ScribdMethod<T> {

    @Override
    public String getMethodName() {
        // Reads the annotation of the runtime class only, because Method is not marked inherited;
        // a subclass without its own Method annotation gets null here and this line throws.
        return getClass().getAnnotation(Method.class).name();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Class<T> getResponseType() {
        Class<?> clazz = getClass();
        // Climbs to the class whose direct superclass is this base, because only there is the type
        // argument written down; for Login that is Login itself and the argument is LoginResponse.
        while (clazz.getSuperclass() != AbstractScribdMethod.class) {
            clazz = clazz.getSuperclass();
        }
        final Type type = ((ParameterizedType) clazz.getGenericSuperclass()).getActualTypeArguments()[0];
        return (Class<T>) type;
    }

    /**
     * The method name and the GET parameters, sorted by name, each as <code>&amp;name=value</code>
     * with the value URL-encoded.
     */
    @Override
    public String getGETParametersForURL() {
        // TreeMap keeps the keys sorted, so for Login the order is api_key, method, password,
        // username; a GET field named method would replace this entry.
        final Map<String, String> parameters = new TreeMap<String, String>();
        parameters.put("method", getMethodName());
        for (Map.Entry<Field, Object> field : annotatedValues(GETParameter.class).entrySet()) {
            parameters.put(field.getKey().getAnnotation(GETParameter.class).name(), field.getValue().toString());
        }
        final StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> parameter : parameters.entrySet()) {
                // Only values are encoded: for the password Secret+& the pair becomes
                // &password=Secret%2B%26. Every pair, the first one included, starts with '&'.
                sb.append('&').append(parameter.getKey()).append('=').append(URLEncoder.encode(parameter.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    @Override
    public boolean hasPOSTParameters() {
        return !getPOSTParameters().isEmpty();
    }

    @Override
    public Map<String, StreamableData> getPOSTParameters() {
        final Map<String, StreamableData> parameters = new LinkedHashMap<String, StreamableData>();
        for (Map.Entry<Field, Object> field : annotatedValues(POSTParameter.class).entrySet()) {
            parameters.put(field.getKey().getAnnotation(POSTParameter.class).name(), (StreamableData) field.getValue());
        }
        return parameters;
    }

    private Map<Field, Object> annotatedValues(Class<? extends java.lang.annotation.Annotation> annotation) {
        final Map<Field, Object> values = new LinkedHashMap<Field, Object>();
        for (Class<?> clazz = getClass(); clazz != AbstractScribdMethod.class; clazz = clazz.getSuperclass()) {
            for (Field field : clazz.getDeclaredFields()) {
                if (field.isAnnotationPresent(annotation)) {
                    field.setAccessible(true);
                    try {
                        final Object value = field.get(this);
                        if (value != null) {
                            values.put(field, value);
                        }
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return values;
    }
}
