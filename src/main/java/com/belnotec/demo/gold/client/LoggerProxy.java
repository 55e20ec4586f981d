/*
 * Wraps any interface implementation in a JDK dynamic proxy that logs each call's name and
 * arguments at info level before forwarding it, and the result after; main shows it on a List.
 */
package com.belnotec.demo.gold.client;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class LoggerProxy {

    public final static Logger logger = Logger.getLogger(LoggerProxy.class);

    public static <T> T getInstance(final Class<T> inf, final T object) {
        // Only the methods of inf are intercepted, and the proxy cannot be cast to the target's
        // concrete class.
        return (T) Proxy.newProxyInstance(inf.getClassLoader(), new Class[]{inf}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                StringBuilder log = new StringBuilder().append(inf.getSimpleName()).append(".").append(method.getName());
                StringBuilder argStr = new StringBuilder();
                if(args!=null) {
                    for (Object arg : args) {
                        if(argStr.length() > 0){
                            argStr.append(",");
                        }
                        // StringBuilder.append(Object) uses String.valueOf, so a null argument
                        // prints as "null" and add("bbb") on a List logs as List.add(bbb).
                        argStr.append(arg);
                    }
                }
                log.append("(").append(argStr).append(")");
                logger.info(">> " +  log);
                Object result;
                try {
                    result = method.invoke(object, args);
                } catch (InvocationTargetException e) {
                    // the caller gets the target's own exception, not the reflection wrapper
                    throw e.getTargetException();
                }
                // Not reached when the target throws, so a failing call leaves only the ">>" line
                // in the log.
                logger.info("<< " +  result);
                return result;
            }
        });
    }

    public static void main(String[] args) {
        List<String> list = getInstance(List.class, new ArrayList<String>());
        list.add("bbb");
        list.set(0,"111");

    }
}
