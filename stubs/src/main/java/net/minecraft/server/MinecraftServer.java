// Stand-in for Minecraft's MinecraftServer: one overworld, its players, weather, advancements, command
// dispatcher and the tasks queued for the next tick.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Queue;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.saveddata.WeatherData;

public class MinecraftServer {
    private final ServerLevel overworld;
    private final PlayerList playerList = new PlayerList();
    private final WeatherData weatherData = new WeatherData();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public MinecraftServer(long seed) {
        this.overworld = new ServerLevel(this, seed);
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public WeatherData getWeatherData() {
        return weatherData;
    }

    public void setWeatherParameters(int clearWeatherTime, int rainTime, boolean raining, boolean thundering) {
        weatherData.setClearWeatherTime(clearWeatherTime);
        weatherData.setRainTime(rainTime);
        weatherData.setThunderTime(rainTime);
        weatherData.setRaining(raining);
        weatherData.setThundering(thundering);
    }

    public ServerAdvancementManager getAdvancements() {
        return advancements;
    }

    public CommandDispatcher<CommandSourceStack> getCommandDispatcher() {
        return dispatcher;
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** One server tick: the queued tasks, the world clock, then END_SERVER_TICK. */
    public void tickServer() {
        // A tick here runs only the task queue, the world clock and END_SERVER_TICK, while
        // Minecraft's tick also advances entities, weather and chunks.
        for (int pending = tasks.size(); pending > 0; pending--) {
            tasks.poll().run();
        }
        overworld.tickTime();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
