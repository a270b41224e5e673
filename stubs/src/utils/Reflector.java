// Stand-in for the reflection helper of the Taobao Olympic monitor (not served): calls a method by
// name on a class (static) or an object and wraps the result.
package utils;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class Reflector {
    public final Class<?> type;
    public final Object target;

    public Reflector(Class<?> type, Object target) {
        this.type = type;
        this.target = target;
    }

    public static Reflector on(Class<?> type) {
        return new Reflector(type, null);
    }

    public Reflector call(String name, Object... args) throws Exception {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterTypes().length == args.length
                        && (target != null || Modifier.isStatic(m.getModifiers()))) {
                    m.setAccessible(true);
                    Object result = m.invoke(target, args);
                    return new Reflector(result == null ? Object.class : result.getClass(), result);
                }
            }
        }
        throw new NoSuchMethodException(type.getName() + "." + name);
    }
}
