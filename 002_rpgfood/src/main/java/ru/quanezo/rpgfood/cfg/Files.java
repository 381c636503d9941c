package ru.quanezo.rpgfood.cfg;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import ru.quanezo.rpgfood.RPGFood;

/**
 * File helpers for the data folder.
 */
public class Files {
	
	private RPGFood plugin;
	
	public Files(RPGFood plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Bare file names, e.g. "Apple.yml", of the .yml files in that folder of the data folder.
	 */
	public List<String> getConfigs(String folder) {
		List<String> list = new ArrayList<String>();
		File[] files = new File(this.plugin.getDataFolder(), folder).listFiles();
		if (files == null) {
			return list;
		}
		for (File f : files) {
			if (f.isFile() && f.getName().endsWith(".yml")) {
				list.add(f.getName());
			}
		}
		return list;
	}
	
	public boolean mkdir(File f) {
		return f.mkdirs();
	}
	
	public void copy(InputStream in, File file) {
		try (InputStream is = in) {
			java.nio.file.Files.copy(is, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
