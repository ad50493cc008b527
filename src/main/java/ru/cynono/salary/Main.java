/*
 * Plugin entry point: on enable it requires the Vault economy, chat and permission hooks, loads
 * settings, opens the database, then starts the salary listener and wires the command and quest
 * listener; on disable it closes the database.
 */
package ru.cynono.salary;

import java.sql.SQLException;

import org.bukkit.plugin.java.JavaPlugin;

import ru.cynono.salary.commands.SalaryCommand;

public class Main extends JavaPlugin{

    @Override
    public void onEnable(){
        // The checks short-circuit, so a later hook is only tried once the earlier ones succeed.
        if (!VaultAPI.setupEconomy() || !VaultAPI.setupChat() || !VaultAPI.setupPermission()) {
            this.getLogger().severe(String.format("[%s] - Disabled due to no Vault dependency found!", getDescription().getName()));
            this.getServer().getPluginManager().disablePlugin(this);
            return;
        }

        // Settings are read before saveDefaultConfig writes the file to disk.
        Utils.load(this, this.getConfig());

        saveDefaultConfig();

        try {
            SQLManager.create(this);
        } catch (ClassNotFoundException | SQLException e) {
            e.printStackTrace();
            // Returning after disabling keeps the listeners and the command unregistered.
            this.getServer().getPluginManager().disablePlugin(this);
            return;
        }

        var salaryManager = new SalaryManager(this);
        getServer().getPluginManager().registerEvents(salaryManager, this);
        salaryManager.run();

        // "tsalary" must be declared in the plugin descriptor, otherwise getCommand returns null.
        this.getCommand("tsalary").setExecutor(new SalaryCommand());
        getServer().getPluginManager().registerEvents(new QuestExecutor(), this);
    }

    @Override
    public void onDisable(){
        try {
            // Also runs after either early disable in onEnable, when no database was created.
            SQLManager.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
