package com.obmebex.stubs;

import static net.bytebuddy.matcher.ElementMatchers.named;

import java.util.Arrays;

import net.bytebuddy.ByteBuddy;
import net.bytebuddy.agent.ByteBuddyAgent;
import net.bytebuddy.dynamic.loading.ClassReloadingStrategy;
import net.bytebuddy.implementation.FixedValue;

/**
 * Stands in for the Java 8 runtime that Elasticsearch 1.x expects: Elasticsearch 1.x reads
 * RuntimeMXBean.getBootClassPath() in JvmInfo, which Java 9 and later refuse with an
 * UnsupportedOperationException, so nodes and transport clients fail to start. apply() makes it
 * answer "" instead. As a program it applies the patch and then runs the main class named by its
 * first argument with the other arguments, e.g. the BatchpercBatch command.
 */
public class BootClassPathPatch {

    public static void main(String[] args) throws Exception {
        apply();
        Class.forName(args[0]).getMethod("main", String[].class).invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
    }

    /**
     * Redefines sun.management.RuntimeImpl.getBootClassPath to return "". Does nothing before Java
     * 9.
     */
    public static void apply() throws ClassNotFoundException {
        if (System.getProperty("java.specification.version").startsWith("1.")) {
            return;
        }
        Class<?> runtime = Class.forName("sun.management.RuntimeImpl");
        ByteBuddyAgent.install();
        new ByteBuddy().redefine(runtime)
                .method(named("getBootClassPath")).intercept(FixedValue.value(""))
                .make()
                .load(runtime.getClassLoader(), ClassReloadingStrategy.fromInstalledAgent());
    }
}
