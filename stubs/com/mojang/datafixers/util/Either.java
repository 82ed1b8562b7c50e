// Stand-in for datafixers' Either: a left or a right value.
package com.mojang.datafixers.util;

import java.util.Optional;

public abstract class Either<L, R> {
    public abstract Optional<L> left();

    public abstract Optional<R> right();

    public static <L, R> Either<L, R> left(L value) {
        return of(Optional.of(value), Optional.empty());
    }

    public static <L, R> Either<L, R> right(R value) {
        return of(Optional.empty(), Optional.of(value));
    }

    private static <L, R> Either<L, R> of(Optional<L> left, Optional<R> right) {
        // Compares by identity here; datafixers' Either compares its sides by value.
        return new Either<>() {
            @Override
            public Optional<L> left() {
                return left;
            }

            @Override
            public Optional<R> right() {
                return right;
            }
        };
    }
}
