/*
 * Registers the admin command tree rooted at "lifes" and implements its handlers, which read and
 * change per-player life data through LifeDataManager, change global settings through LifeConfig,
 * and create totem items bound to a player. Each executes lambda reads its typed arguments,
 * lowercases any life-type text and passes it to a private static handler. Handlers return 1 on
 * success and 0 on refusal, except the global add and remove handlers, which return the number of
 * players affected. Handlers that change a player always go get, mutate, save, then syncToClient,
 * so the client receives the state that was just persisted.
 */
package com.selbelia.lifehearts.commands;

import com.selbelia.lifehearts.config.LifeConfig;
import com.selbelia.lifehearts.data.GlobalLifeOperations;
import com.selbelia.lifehearts.data.LifeDataManager;
import com.selbelia.lifehearts.data.LifeType;
import com.selbelia.lifehearts.registry.ModItems;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.concurrent.CompletableFuture;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class LifeCommands {

    /**
     * Suggestion list for arguments that take a regular life type. StringArgumentType.string()
     * still accepts any text, so handlers can receive values that are not in this array.
     */
    private static final String[] NORMAL_TYPES = {"heart", "soul", "pure"};
    /**
     * Adds "canon" for add and remove, whose handlers treat it as a separate boolean flag rather
     * than a typed life count.
     */
    private static final String[] ALL_TYPES = {"heart", "soul", "pure", "canon"};

    /**
     * Ignores the command context and hands the fixed array to SharedSuggestionProvider.m_82967_
     * with the builder, so tab completion offers only the three regular types.
     */
    private static CompletableFuture<Suggestions>
    suggestNormalLifeTypes(CommandContext<CommandSourceStack> ctx,
                           SuggestionsBuilder builder) {
        return SharedSuggestionProvider.m_82967_(NORMAL_TYPES, builder);
    }

    /**
     * Same as suggestNormalLifeTypes, but over ALL_TYPES, so "canon" is offered as well.
     */
    private static CompletableFuture<Suggestions>
    suggestAllLifeKinds(CommandContext<CommandSourceStack> ctx,
                        SuggestionsBuilder builder) {
        return SharedSuggestionProvider.m_82967_(ALL_TYPES, builder);
    }

    /**
     * Builds one root literal, "lifes", with seven branches: add, remove, reaper, set, item,
     * change and help. Each leaf executes lambda only extracts its arguments and delegates, so the
     * rules live in the handler methods below.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The requires predicate is on the root node, so src.m_6761_(2) gates every subcommand,
        // help included.
        dispatcher.register(Commands.m_82127_("lifes")
                .requires(src -> src.m_6761_(2))

                // ==================== ADD ====================
                .then(Commands.m_82127_("add")
                        .then(Commands.m_82127_("target")
                                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                        .then(Commands.m_82129_("lifeType", StringArgumentType.string())
                                                .suggests(LifeCommands::suggestAllLifeKinds)
                                                .then(Commands.m_82129_("quantity", IntegerArgumentType.integer(1))
                                                        .executes(ctx -> {
                                                            // IntegerArgumentType.integer(1) rejects quantities
                                                            // below 1 at parse time, so the handler's own qty
                                                            // check is a second guard.
                                                            ServerPlayer target = EntityArgument.m_91474_(ctx, "player");
                                                            // Lowercasing lets "Canon" or "HEART" match the
                                                            // exact-string comparisons and LifeType.fromString
                                                            // in the handlers.
                                                            String lifeTypeStr = StringArgumentType.getString(ctx, "lifeType").toLowerCase();
                                                            int qty = IntegerArgumentType.getInteger(ctx, "quantity");
                                                            return addLivesTarget(ctx.getSource(), target, lifeTypeStr, qty);
                                                        })))))
                        .then(Commands.m_82127_("global")
                                .then(Commands.m_82129_("quantity", IntegerArgumentType.integer(1))
                                        .executes(ctx -> {
                                            // Global add takes no player or type argument;
                                            // GlobalLifeOperations decides whom it applies to.
                                            int qty = IntegerArgumentType.getInteger(ctx, "quantity");
                                            return addLivesGlobal(ctx.getSource(), qty);
                                        }))))

                // ==================== REMOVE ====================
                .then(Commands.m_82127_("remove")
                        .then(Commands.m_82127_("target")
                                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                        .then(Commands.m_82129_("lifeType", StringArgumentType.string())
                                                .suggests(LifeCommands::suggestAllLifeKinds)
                                                .then(Commands.m_82129_("quantity", IntegerArgumentType.integer(1))
                                                        .executes(ctx -> {
                                                            ServerPlayer target = EntityArgument.m_91474_(ctx, "player");
                                                            String lifeTypeStr = StringArgumentType.getString(ctx, "lifeType").toLowerCase();
                                                            int qty = IntegerArgumentType.getInteger(ctx, "quantity");
                                                            return removeLivesTarget(ctx.getSource(), target, lifeTypeStr, qty);
                                                        })))))
                        .then(Commands.m_82127_("global")
                                .then(Commands.m_82129_("quantity", IntegerArgumentType.integer(1))
                                        .executes(ctx -> {
                                            int qty = IntegerArgumentType.getInteger(ctx, "quantity");
                                            return removeLivesGlobal(ctx.getSource(), qty);
                                        }))))

                // ==================== REAPER ====================
                .then(Commands.m_82127_("reaper")
                        .then(Commands.m_82127_("set")
                                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                        .executes(ctx -> {
                                            // Only the reaper flag changes here; count, type and
                                            // canon are left as they are. The final true on
                                            // m_288197_ is passed for both success messages in
                                            // this branch.
                                            ServerPlayer target = EntityArgument.m_91474_(ctx, "player");
                                            var data = LifeDataManager.get(target);
                                            data.setReaper(true);
                                            LifeDataManager.save(target, data);
                                            LifeDataManager.syncToClient(target);
                                            ctx.getSource().m_288197_(() -> Component.m_237110_("life.command.reaper.set",
                                                    target.m_7755_().getString()).m_130940_(ChatFormatting.GOLD), true);
                                            return 1;
                                        })))
                        .then(Commands.m_82127_("remove")
                                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                        .executes(ctx -> {
                                            // Mirror of reaper set: clears the flag through the
                                            // same get, save and sync sequence.
                                            ServerPlayer target = EntityArgument.m_91474_(ctx, "player");
                                            var data = LifeDataManager.get(target);
                                            data.setReaper(false);
                                            LifeDataManager.save(target, data);
                                            LifeDataManager.syncToClient(target);
                                            ctx.getSource().m_288197_(() -> Component.m_237110_("life.command.reaper.remove",
                                                    target.m_7755_().getString()).m_130940_(ChatFormatting.GOLD), true);
                                            return 1;
                                        }))))

                // ==================== SET ====================
                .then(Commands.m_82127_("set")
                        .then(Commands.m_82127_("starter_lifes")
                                .then(Commands.m_82129_("lifeType", StringArgumentType.string())
                                        .suggests(LifeCommands::suggestNormalLifeTypes)
                                        .then(Commands.m_82129_("quantity", IntegerArgumentType.integer(1))
                                                .then(Commands.m_82127_("With_CanonLife")
                                                        .executes(ctx -> {
                                                            // The With_CanonLife and No_CanonLife literals share
                                                            // the lifeType and quantity arguments and differ
                                                            // only in the withCanon flag passed to setStarter.
                                                            String typeStr = StringArgumentType.getString(ctx, "lifeType").toLowerCase();
                                                            int qty = IntegerArgumentType.getInteger(ctx, "quantity");
                                                            return setStarter(ctx.getSource(), typeStr, qty, true);
                                                        }))
                                                .then(Commands.m_82127_("No_CanonLife")
                                                        .executes(ctx -> {
                                                            String typeStr = StringArgumentType.getString(ctx, "lifeType").toLowerCase();
                                                            int qty = IntegerArgumentType.getInteger(ctx, "quantity");
                                                            return setStarter(ctx.getSource(), typeStr, qty, false);
                                                        })))))
                        .then(Commands.m_82127_("Life_Max")
                                .then(Commands.m_82129_("quantity", IntegerArgumentType.integer(1))
                                        .executes(ctx -> {
                                            // Sets the global cap that addLivesTarget and
                                            // setStarter read back through
                                            // LifeConfig.getMaxLives().
                                            int qty = IntegerArgumentType.getInteger(ctx, "quantity");
                                            return setMaxLives(ctx.getSource(), qty);
                                        }))))

                // ==================== ITEM ====================
                .then(Commands.m_82127_("item")
                        .then(Commands.m_82127_("Soul_Totem")
                                .then(Commands.m_82129_("playerName", StringArgumentType.string())
                                        .then(Commands.m_82129_("lifeType", StringArgumentType.string())
                                                .suggests(LifeCommands::suggestNormalLifeTypes)
                                                .executes(ctx -> {
                                                    // playerName is plain text, not an entity selector,
                                                    // so the totem can be bound to a player who is not
                                                    // online; giveSoulTotem resolves the name itself.
                                                    String playerName = StringArgumentType.getString(ctx, "playerName");
                                                    String typeStr = StringArgumentType.getString(ctx, "lifeType").toLowerCase();
                                                    return giveSoulTotem(ctx.getSource(), playerName, typeStr);
                                                }))))
                        .then(Commands.m_82127_("Reincarnation_Totem")
                                .then(Commands.m_82129_("playerName", StringArgumentType.string())
                                        .executes(ctx -> {
                                            String playerName = StringArgumentType.getString(ctx, "playerName");
                                            return giveReincarnationTotem(ctx.getSource(), playerName);
                                        }))))

                // ==================== CHANGE ====================
                .then(Commands.m_82127_("change")
                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                .then(Commands.m_82129_("lifeType", StringArgumentType.string())
                                        .suggests(LifeCommands::suggestNormalLifeTypes)
                                        .executes(ctx -> {
                                            // The target must be online, because EntityArgument
                                            // resolves a ServerPlayer.
                                            ServerPlayer target = EntityArgument.m_91474_(ctx, "player");
                                            String typeStr = StringArgumentType.getString(ctx, "lifeType").toLowerCase();
                                            return changeLifeType(ctx.getSource(), target, typeStr);
                                        }))))

                // ==================== HELP ====================
                .then(Commands.m_82127_("help")
                        .executes(ctx -> sendHelp(ctx.getSource()))));
    }

    // ==================== ADD IMPLEMENTATIONS ====================

    private static int addLivesTarget(CommandSourceStack src, ServerPlayer target, String lifeTypeStr, int qty) {
        // Unreachable through the tree because of integer(1), but it keeps the handler correct if
        // it is called with other values.
        if (qty <= 0) {
            src.m_81352_(Component.m_237115_("life.command.quantity_positive"));
            return 0;
        }

        var data = LifeDataManager.get(target);
        LifeType requested = LifeType.fromString(lifeTypeStr);
        int max = LifeConfig.getMaxLives();

        // Canon is handled before the type logic: it is a single flag independent of count and
        // type, so qty is ignored and the message always reports 1. A second canon is refused
        // rather than stacked.
        if (lifeTypeStr.equals("canon")) {
            if (data.hasCanon()) {
                src.m_81352_(Component.m_237115_("life.command.add.canon_exists"));
                return 0;
            }
            data.setHasCanon(true);
            LifeDataManager.save(target, data);
            LifeDataManager.syncToClient(target);
            src.m_288197_(() -> Component.m_237110_("life.command.add.success",
                    1, "canon", target.m_7755_().getString()).m_130940_(ChatFormatting.YELLOW), true);
            return 1;
        }

        // A player holds one life type at a time. For example, a player with 3 heart lives who is
        // given 2 soul lives is refused with type_conflict, and the message names the current
        // type.
        if (data.getCount() > 0 && data.getType() != requested) {
            src.m_81352_(Component.m_237110_("life.command.add.type_conflict", data.getType().id()));
            return 0;
        }
        // With no lives left, the stored type is free to change, so the first add after reaching
        // zero also picks the type.
        if (data.getCount() == 0) data.setType(requested);

        // Clamps to the configured cap and reports only what was actually added. Example: count 8,
        // max 10, qty 5 gives newTotal 13, clamped to 10, so added is 2. At count 10, added is 0
        // and the max message is sent with nothing saved.
        int newTotal = data.getCount() + qty;
        if (newTotal > max) newTotal = max;
        int added = newTotal - data.getCount();
        if (added <= 0) {
            src.m_81352_(Component.m_237115_("life.command.add.max"));
            return 0;
        }

        data.setCount(newTotal);
        // Adding lives brings a permanently dead player back; without this the flag would stay set
        // even though the count is now positive.
        if (data.isPermaDead() && newTotal > 0) data.setPermaDead(false);
        LifeDataManager.save(target, data);
        LifeDataManager.syncToClient(target);

        // The message shows added, not qty, so a clamped add reports the smaller real number.
        src.m_288197_(() -> Component.m_237110_("life.command.add.success",
                added, requested.id(), target.m_7755_().getString()).m_130940_(ChatFormatting.GREEN), true);
        return 1;
    }

    private static int addLivesGlobal(CommandSourceStack src, int qty) {
        if (qty <= 0) {
            src.m_81352_(Component.m_237115_("life.command.quantity_positive"));
            return 0;
        }

        // m_81377_ supplies the server to the bulk operation. The affected count becomes the
        // command result, so an add that changes nobody returns 0 even though it still prints a
        // success-colored message.
        int affected = GlobalLifeOperations.applyGlobalAdd(src.m_81377_(), qty);
        src.m_288197_(() -> Component.m_237110_("life.command.add.global", affected)
                .m_130940_(ChatFormatting.GREEN), true);
        return affected;
    }

    // ==================== REMOVE IMPLEMENTATIONS ====================

    private static int removeLivesTarget(CommandSourceStack src, ServerPlayer target, String lifeTypeStr, int qty) {
        if (qty <= 0) {
            src.m_81352_(Component.m_237115_("life.command.quantity_positive"));
            return 0;
        }

        var data = LifeDataManager.get(target);

        // Removing canon when the player also has no counted lives marks them permanently dead,
        // because canon was their last life. qty is ignored on this path.
        if (lifeTypeStr.equals("canon")) {
            if (!data.hasCanon()) {
                src.m_81352_(Component.m_237115_("life.command.remove.no_canon"));
                return 0;
            }
            data.setHasCanon(false);
            if (data.getCount() == 0) data.setPermaDead(true);
            LifeDataManager.save(target, data);
            LifeDataManager.syncToClient(target);
            src.m_288197_(() -> Component.m_237110_("life.command.remove.canon_success",
                    target.m_7755_().getString()).m_130940_(ChatFormatting.YELLOW), true);
            return 1;
        }

        // The requested type must equal the stored type. Example: a heart player asked to lose 2
        // soul lives gets wrong_type. This check runs before the count check, so a player with 0
        // lives of another type sees wrong_type rather than no_lives.
        LifeType requested = LifeType.fromString(lifeTypeStr);
        if (data.getType() != requested) {
            src.m_81352_(Component.m_237110_("life.command.remove.wrong_type", requested.id()));
            return 0;
        }

        // Clamps at zero instead of going negative. Example: count 3, qty 5 gives newCount 0 and
        // removed 3. A player already at 0 gets removed 0, and no_lives is sent without saving.
        int newCount = data.getCount() - qty;
        if (newCount < 0) newCount = 0;
        int removed = data.getCount() - newCount;
        if (removed <= 0) {
            src.m_81352_(Component.m_237115_("life.command.remove.no_lives"));
            return 0;
        }

        data.setCount(newCount);
        // Permadeath needs both an empty count and no canon, so a canon life keeps a player who
        // has lost every counted life alive.
        if (data.getCount() == 0 && !data.hasCanon()) data.setPermaDead(true);
        LifeDataManager.save(target, data);
        LifeDataManager.syncToClient(target);

        src.m_288197_(() -> Component.m_237110_("life.command.remove.success",
                removed, requested.id(), target.m_7755_().getString()).m_130940_(ChatFormatting.RED), true);
        return 1;
    }

    private static int removeLivesGlobal(CommandSourceStack src, int qty) {
        if (qty <= 0) {
            src.m_81352_(Component.m_237115_("life.command.quantity_positive"));
            return 0;
        }

        // Like addLivesGlobal, the returned count of affected players is both the message argument
        // and the command result.
        int affected = GlobalLifeOperations.applyGlobalRemove(src.m_81377_(), qty);
        src.m_288197_(() -> Component.m_237110_("life.command.remove.global", affected)
                .m_130940_(ChatFormatting.RED), true);
        return affected;
    }

    // ==================== SET IMPLEMENTATIONS ====================

    private static int setStarter(CommandSourceStack src, String typeStr, int qty, boolean withCanon) {
        // Zero passes this check, but the parser's integer(1) already prevents 0 from reaching
        // here through the tree.
        if (qty < 0) {
            src.m_81352_(Component.m_237115_("life.command.starter_negative"));
            return 0;
        }

        // Unlike add, a starter amount above the cap is refused outright rather than clamped.
        LifeType t = LifeType.fromString(typeStr);
        int max = LifeConfig.getMaxLives();
        if (qty > max) {
            src.m_81352_(Component.m_237115_("life.command.starter.exceeds_max"));
            return 0;
        }

        // Convert LifeType to StarterLifeType enum
        LifeConfig.StarterLifeType starterType = LifeConfig.StarterLifeType.valueOf(t.name());
        // Only the stored starter override changes; no online player's current lives are touched
        // here.
        LifeConfig.setStarterOverride(starterType, qty, withCanon);

        src.m_288197_(() -> Component.m_237110_("life.command.starter.set",
                t.id(), qty, withCanon).m_130940_(ChatFormatting.AQUA), true);
        return 1;
    }

    /**
     * qty < 1 cannot arrive through the parser, but the check keeps the cap at least 1 for direct
     * calls.
     */
    private static int setMaxLives(CommandSourceStack src, int qty) {
        if (qty < 1) {
            src.m_81352_(Component.m_237115_("life.command.max.invalid"));
            return 0;
        }

        // Only the cap is stored. Existing player counts above a lowered cap are left alone, and
        // the next addLivesTarget on such a player finds added <= 0 and refuses.
        LifeConfig.setMaxLivesOverride(qty);
        src.m_288197_(() -> Component.m_237110_("life.command.max.set", qty)
                .m_130940_(ChatFormatting.AQUA), true);
        return 1;
    }

    // ==================== ITEM IMPLEMENTATIONS ====================

    private static int giveSoulTotem(CommandSourceStack src, String playerName, String lifeTypeStr) {
        // The type is resolved from text before the lookup, and it is not checked against
        // NORMAL_TYPES here.
        LifeType requested = LifeType.fromString(lifeTypeStr);

        // The name is resolved through the server's m_129927_ lookup, which returns an Optional.
        // The bound name is taken from the returned profile, not from the typed text.
        var profileOpt = src.m_81377_().m_129927_().m_10996_(playerName);
        if (profileOpt.isEmpty()) {
            src.m_81352_(Component.m_237110_("life.command.player_not_found", playerName)
                    .m_130940_(ChatFormatting.RED));
            return 0;
        }

        var profile = profileOpt.get();
        var targetUUID = profile.getId();
        var targetName = profile.getName();

        // The binding lives in the stack's tag from m_41784_: player UUID, player name and the
        // life type id, which the totem item code can read back later.
        ItemStack stack = new ItemStack(ModItems.SOUL_TOTEM.get());
        CompoundTag tag = stack.m_41784_();
        tag.m_128362_("boundPlayer", targetUUID);
        tag.m_128359_("boundPlayerName", targetName);
        tag.m_128359_("boundLifeType", requested.id());

        // m_230896_ gives the executing player, or null when the source is not a player, such as
        // the console.
        ServerPlayer executor = src.m_230896_();
        if (executor != null) {
            // Try to add to executor's inventory, drop it otherwise
            boolean given = executor.m_150109_().m_36054_(stack);
            if (!given) {
                executor.m_36176_(stack, false);
            }
        } else {
            // If command was from console, try online target or silently fail
            ServerPlayer onlineTarget = src.m_81377_().m_6846_().m_11259_(targetUUID);
            if (onlineTarget != null) {
                onlineTarget.m_150109_().m_36054_(stack);
            }
            // If the target is offline, no item is given
        }

        src.m_288197_(() -> Component.m_237110_("life.command.item.soul_totem",
                targetName, requested.id()).m_130940_(ChatFormatting.BLUE), true);
        return 1;
    }

    /**
     * Same lookup and delivery as giveSoulTotem, but the tag carries only the bound player's UUID
     * and name, with no life type.
     */
    private static int giveReincarnationTotem(CommandSourceStack src, String playerName) {
        var profileOpt = src.m_81377_().m_129927_().m_10996_(playerName);
        if (profileOpt.isEmpty()) {
            src.m_81352_(Component.m_237110_("life.command.player_not_found", playerName)
                    .m_130940_(ChatFormatting.RED));
            return 0;
        }

        var profile = profileOpt.get();
        var targetUUID = profile.getId();
        var targetName = profile.getName();

        ItemStack stack = new ItemStack(ModItems.REINCARNATION_TOTEM.get());
        CompoundTag tag = stack.m_41784_();
        tag.m_128362_("boundPlayer", targetUUID);
        tag.m_128359_("boundPlayerName", targetName);

        ServerPlayer executor = src.m_230896_();
        if (executor != null) {
            boolean given = executor.m_150109_().m_36054_(stack);
            if (!given) executor.m_36176_(stack, false);
        } else {
            // As in giveSoulTotem, an offline bound player receives nothing while the command
            // still reports success.
            ServerPlayer onlineTarget = src.m_81377_().m_6846_().m_11259_(targetUUID);
            if (onlineTarget != null) {
                onlineTarget.m_150109_().m_36054_(stack);
            }
        }

        src.m_288197_(() -> Component.m_237110_("life.command.item.reincarnation_totem",
                targetName).m_130940_(ChatFormatting.GOLD), true);
        return 1;
    }

    // ==================== CHANGE IMPLEMENTATION ====================

    private static int changeLifeType(CommandSourceStack src, ServerPlayer target, String lifeTypeStr) {
        // The type is parsed before the data is read, and validity is only judged after the
        // zero-count check. A player with lives therefore gets must_be_zero even for an invalid
        // type.
        LifeType requested = LifeType.fromString(lifeTypeStr);
        var data = LifeDataManager.get(target);

        // Changing type while lives remain would silently relabel existing lives, so a count of
        // exactly 0 is required.
        if (data.getCount() > 0) {
            src.m_81352_(Component.m_237115_("life.command.change.must_be_zero"));
            return 0;
        }

        // Only the three regular types are accepted, so anything fromString returns outside HEART,
        // SOUL and PURE, including a canon request, ends in invalid_type.
        if (requested == LifeType.HEART || requested == LifeType.SOUL || requested == LifeType.PURE) {
            // The old type is captured before setType so the message can show the transition from
            // old to new.
            LifeType old = data.getType();
            data.setType(requested);
            LifeDataManager.save(target, data);
            LifeDataManager.syncToClient(target);

            src.m_288197_(() -> Component.m_237110_("life.command.change.success",
                    target.m_7755_().getString(), old.id(), requested.id()).m_130940_(ChatFormatting.YELLOW), true);
            return 1;
        }

        src.m_81352_(Component.m_237110_("life.command.change.invalid_type", lifeTypeStr));
        return 0;
    }

    // ==================== HELP IMPLEMENTATION ====================

    private static int sendHelp(CommandSourceStack src) {
        // Every help line passes false to m_288197_, unlike the admin action messages, which pass
        // true.
        src.m_288197_(() -> Component.m_237115_("life.help.header")
                .m_130940_(ChatFormatting.GOLD), false);

        // An empty literal component prints a blank line that separates the category blocks.
        src.m_288197_(() -> Component.m_237113_(""), false);

        src.m_288197_(() -> Component.m_237115_("life.help.category.life")
                .m_130940_(ChatFormatting.YELLOW), false);
        src.m_288197_(() -> Component.m_237115_("life.help.add_target")
                .m_130940_(ChatFormatting.GRAY), false);
        src.m_288197_(() -> Component.m_237115_("life.help.add_global")
                .m_130940_(ChatFormatting.GRAY), false);
        src.m_288197_(() -> Component.m_237115_("life.help.remove_target")
                .m_130940_(ChatFormatting.GRAY), false);
        src.m_288197_(() -> Component.m_237115_("life.help.remove_global")
                .m_130940_(ChatFormatting.GRAY), false);
        src.m_288197_(() -> Component.m_237115_("life.help.change")
                .m_130940_(ChatFormatting.GRAY), false);

        src.m_288197_(() -> Component.m_237113_(""), false);

        // Reaper sits under its own category heading, apart from the life-count commands above.
        src.m_288197_(() -> Component.m_237115_("life.help.category.special")
                .m_130940_(ChatFormatting.YELLOW), false);
        src.m_288197_(() -> Component.m_237115_("life.help.reaper")
                .m_130940_(ChatFormatting.GRAY), false);

        src.m_288197_(() -> Component.m_237113_(""), false);

        // The configuration block includes a hud entry, although no hud subcommand is registered
        // in this tree.
        src.m_288197_(() -> Component.m_237115_("life.help.category.config")
                .m_130940_(ChatFormatting.YELLOW), false);
        src.m_288197_(() -> Component.m_237115_("life.help.set_starter")
                .m_130940_(ChatFormatting.GRAY), false);
        src.m_288197_(() -> Component.m_237115_("life.help.set_max")
                .m_130940_(ChatFormatting.GRAY), false);
        src.m_288197_(() -> Component.m_237115_("life.help.hud")
                .m_130940_(ChatFormatting.GRAY), false);

        src.m_288197_(() -> Component.m_237113_(""), false);

        // Item help covers both totem subcommands, in the same order as the item branch in
        // register.
        src.m_288197_(() -> Component.m_237115_("life.help.category.items")
                .m_130940_(ChatFormatting.YELLOW), false);
        src.m_288197_(() -> Component.m_237115_("life.help.item_soul")
                .m_130940_(ChatFormatting.GRAY), false);
        src.m_288197_(() -> Component.m_237115_("life.help.item_reincarnation")
                .m_130940_(ChatFormatting.GRAY), false);

        // Help always succeeds, so the result is a constant 1.
        return 1;
    }
}
