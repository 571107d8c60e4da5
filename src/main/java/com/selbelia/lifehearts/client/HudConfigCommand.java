/*
 * Registers a client-side /lifehud command that reads or changes the HUD position kept in
 * LifeConfig. With no argument it reports the current position. With a position argument it maps a
 * full or short name, in any letter case, to a HudPosition, saves the config and confirms in
 * green. Unrecognised text sends a red error and returns 0. Tab completion offers the names in
 * HUD_POSITIONS.
 */
package com.selbelia.lifehearts.client;

import com.selbelia.lifehearts.FerventesLifeHearts;
import com.selbelia.lifehearts.config.LifeConfig;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.concurrent.CompletableFuture;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = FerventesLifeHearts.MOD_ID, value = Dist.CLIENT)
public class HudConfigCommand {

    // Commandes côté client : /lifehud position (stocke le réglage local)
    @SubscribeEvent
    public static void onRegisterClientCommands(RegisterClientCommandsEvent event) {
        // The client command dispatcher runs the command locally, so changing the HUD needs
        // nothing from the server.
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        dispatcher.register(
            Commands.m_82127_("lifehud")
                .then(Commands.m_82129_("position", StringArgumentType.string())
                    .suggests(HudConfigCommand::suggestHudPositions)
                    .executes(ctx -> {
                        // Upper-casing lets "left", "Left" and "LEFT" all reach the same case
                        // below.
                        String pos = StringArgumentType.getString(ctx, "position").toUpperCase();
                        LifeConfig.HudPosition newPos = switch (pos) {
                            case "LEFT_CENTER", "LEFT" -> LifeConfig.HudPosition.LEFT_CENTER;
                            case "RIGHT_CENTER", "RIGHT" -> LifeConfig.HudPosition.RIGHT_CENTER;
                            case "TOP_CENTER", "TOP" -> LifeConfig.HudPosition.TOP_CENTER;
                            // Null marks unrecognised text such as "bottom", which is rejected
                            // just below.
                            default -> null;
                        };
                        if (newPos == null) {
                            ctx.getSource().m_81352_(Component.m_237115_("life.command.hud.invalid").m_130940_(ChatFormatting.RED));
                            // Brigadier treats 0 as a failed command.
                            return 0;
                        }
                        LifeConfig.HUD_POSITION.set(newPos);
                        // set only changes the value in memory; save writes the config so the
                        // choice survives a restart.
                        LifeConfig.HUD_POSITION.save();
                        ctx.getSource().m_288197_(() -> Component.m_237110_("life.command.hud.set", newPos.name()).m_130940_(ChatFormatting.GREEN), false);
                        return 1;
                    })
                )
                .executes(ctx -> {
                    LifeConfig.HudPosition current = LifeConfig.HUD_POSITION.get();
                    ctx.getSource().m_288197_(() -> Component.m_237110_("life.command.hud.current", current.name()).m_130940_(ChatFormatting.AQUA), false);
                    return 1;
                })
        );
    }

    /**
     * Lists both the full names and the lowercase short forms; both are accepted because the input
     * is upper-cased before matching.
     */
    private static final String[] HUD_POSITIONS = {"LEFT_CENTER", "RIGHT_CENTER", "TOP_CENTER", "left", "right", "top"};

    private static CompletableFuture<Suggestions> suggestHudPositions(
            CommandContext<CommandSourceStack> ctx,
            SuggestionsBuilder builder) {
        return SharedSuggestionProvider.m_82967_(HUD_POSITIONS, builder);
    }
}
