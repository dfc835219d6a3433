// Stand-in for the Bukkit API: the base of a plug-in, with its data folder plugins/<name>/ and its config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
	private Server server;
	private File configFile;
	private ClassLoader loader;
	private FileConfiguration config;

	public void init(Server server, File dataFolder, ClassLoader loader) {
		this.server = server;
		this.configFile = new File(dataFolder, "config.yml");
		this.loader = loader;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public Server getServer() {
		return server;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			try (InputStream file = configFile.exists() ? new FileInputStream(configFile) : null;
					InputStream defaults = loader.getResourceAsStream("config.yml")) {
				config = new FileConfiguration(file, defaults);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	/**
	 * A failed write is thrown on as an UncheckedIOException here, whereas Bukkit's saveConfig
	 * logs the failure and returns normally.
	 */
	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveDefaultConfig() {
		if (!configFile.exists()) {
			configFile.getParentFile().mkdirs();
			try (InputStream defaults = loader.getResourceAsStream("config.yml")) {
				Files.copy(defaults, configFile.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}
}
