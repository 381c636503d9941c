package ru.quanezo.rpgfood.utils;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.bukkit.plugin.Plugin;

/**
 * Copies the files of one folder bundled with the plugin (in its jar, or its class folder) into
 * a folder on disk. Only files whose path inside the bundled folder matches the regex are copied.
 */
public class ResourceExtractor {
	
	private Plugin plugin;
	private File target;
	private String folder;
	private String regex;
	
	public ResourceExtractor(Plugin plugin, File target, String folder, String regex) {
		this.plugin = plugin;
		this.target = target;
		this.folder = folder;
		this.regex = regex;
	}
	
	/**
	 * override replaces files that already exist; subpaths keeps the bundled sub folders, else
	 * every file lands directly in the target folder.
	 */
	public void extract(boolean override, boolean subpaths) throws IOException {
		Path source;
		try {
			source = Paths.get(this.plugin.getClass().getProtectionDomain().getCodeSource().getLocation().toURI());
		} catch (URISyntaxException e) {
			throw new IOException(e);
		}
		if (Files.isDirectory(source)) {
			this.copyAll(source.resolve(this.folder), override, subpaths);
			return;
		}
		try (FileSystem jar = FileSystems.newFileSystem(source, (ClassLoader) null)) {
			this.copyAll(jar.getPath(this.folder), override, subpaths);
		}
	}
	
	private void copyAll(Path from, boolean override, boolean subpaths) throws IOException {
		if (!Files.isDirectory(from)) {
			return;
		}
		List<Path> files;
		try (Stream<Path> walk = Files.walk(from)) {
			files = walk.filter(Files::isRegularFile).collect(Collectors.toList());
		}
		for (Path p : files) {
			String rel = from.relativize(p).toString().replace('\\', '/');
			if (!rel.matches(this.regex)) {
				continue;
			}
			File out = new File(this.target, subpaths ? rel : p.getFileName().toString());
			if (out.exists() && !override) {
				continue;
			}
			out.getParentFile().mkdirs();
			Files.copy(p, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}
}
