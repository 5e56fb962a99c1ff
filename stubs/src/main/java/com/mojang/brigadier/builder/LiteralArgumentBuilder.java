// Stand-in for Brigadier's LiteralArgumentBuilder: a node matched by its exact word.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    protected LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    public static <S> LiteralArgumentBuilder<S> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    @Override
    protected LiteralArgumentBuilder<S> getThis() {
        return this;
    }

    @Override
    public String getName() {
        return literal;
    }

    @Override
    public boolean isLiteral() {
        return true;
    }

    @Override
    public ArgumentType<?> getType() {
        // Brigadier's literal builders have no argument type; this one answers null.
        return null;
    }
}
