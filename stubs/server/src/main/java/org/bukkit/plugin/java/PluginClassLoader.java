// Stand-in for the Bukkit API (server stand-in, stubs/server).
package org.bukkit.plugin.java;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;
import org.bukkit.Server;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Loads a plug-in's own classes and resources first from its jar or folder (so each server gets fresh static state),
 * then from the other plug-ins loaded beside it, then from the server.
 */
final class PluginClassLoader extends URLClassLoader {
    final PluginDescriptionFile description;
    final File file, dataFolder;
    final Server server;
    private final List<PluginClassLoader> siblings;

    PluginClassLoader(ClassLoader parent, PluginDescriptionFile description, File file, File dataFolder, Server server,
            List<PluginClassLoader> siblings) throws MalformedURLException {
        super(new URL[] {file.toURI().toURL()}, parent);
        this.description = description;
        this.file = file;
        this.dataFolder = dataFolder;
        this.server = server;
        this.siblings = siblings;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = name.startsWith("java.") ? null : own(name);
            for (int i = 0; c == null && i < siblings.size(); i++) if (siblings.get(i) != this) c = siblings.get(i).own(name);
            if (c == null) c = getParent().loadClass(name);
            if (resolve) resolveClass(c);
            return c;
        }
    }

    private Class<?> own(String name) {
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            try {
                return c != null ? c : findClass(name);
            } catch (ClassNotFoundException e) {
                return null;
            }
        }
    }

    @Override
    public URL getResource(String name) {
        URL u = findResource(name);
        return u != null ? u : super.getResource(name);
    }
}
