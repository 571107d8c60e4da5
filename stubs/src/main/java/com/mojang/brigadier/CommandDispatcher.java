// Stand-in for Mojang Brigadier's CommandDispatcher (not the real library class):
// holds the command tree, runs a command line through it and completes a partial one.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");

    /**
     * Returns the builder itself, whereas Brigadier's register builds and returns the command
     * node.
     */
    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
        root.then(command);
        return command;
    }

    // Whether a root command of that name exists for this source
    public boolean hasCommand(String name, S source) {
        return root.getChildren().stream().anyMatch(c -> c instanceof LiteralArgumentBuilder<?> l
                && l.getLiteral().equals(name) && c.getRequirement().test(source));
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> node = walk(input, source, arguments);
        if (node == root || node.getCommand() == null) throw unknown(input);
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    // The suggestions for the last, partly typed word of the input
    public List<String> complete(String input, S source) {
        int split = input.lastIndexOf(' ') + 1;
        Map<String, Object> arguments = new HashMap<>();
        SuggestionsBuilder builder = new SuggestionsBuilder(input.substring(split));
        try {
            ArgumentBuilder<S, ?> node = split == 0 ? root : walk(input.substring(0, split - 1), source, arguments);
            for (ArgumentBuilder<S, ?> child : node.getChildren()) {
                if (child.getRequirement().test(source)) {
                    child.listSuggestions(new CommandContext<>(source, arguments), builder);
                }
            }
        } catch (CommandSyntaxException e) {
            return List.of();
        }
        return builder.buildFuture().join().getList();
    }

    // Follows the input word by word; literals that match win over arguments
    private ArgumentBuilder<S, ?> walk(String input, S source, Map<String, Object> arguments) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        ArgumentBuilder<S, ?> node = root;
        while (reader.canRead()) {
            if (node != root) reader.skip();
            node = next(node, reader, source, arguments, input);
        }
        return node;
    }

    private ArgumentBuilder<S, ?> next(ArgumentBuilder<S, ?> node, StringReader reader, S source,
                                       Map<String, Object> arguments, String input) throws CommandSyntaxException {
        int start = reader.getCursor();
        for (boolean literals : new boolean[] {true, false}) {
            for (ArgumentBuilder<S, ?> child : node.getChildren()) {
                // Takes the first child that parses and is followed by a space or the end,
                // literals before arguments, and never goes back to try a sibling when a later
                // word fails; Brigadier's parser instead tries every matching child and keeps the
                // best parse.
                if ((child instanceof LiteralArgumentBuilder) != literals || !child.getRequirement().test(source)) continue;
                if (child.parse(reader, arguments) && (!reader.canRead() || reader.getRemaining().startsWith(" "))) {
                    return child;
                }
                reader.setCursor(start);
            }
        }
        throw unknown(input);
    }

    private static CommandSyntaxException unknown(String input) {
        return new CommandSyntaxException("Unknown or incomplete command: /" + input);
    }
}
