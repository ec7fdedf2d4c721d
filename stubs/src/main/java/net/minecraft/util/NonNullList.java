// Stand-in for Minecraft 1.12.2: a fixed-size list that never holds null.
package net.minecraft.util;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NonNullList<E> extends AbstractList<E> {
    private final List<E> delegate;
    private final E fill;

    private NonNullList(List<E> delegate, E fill) { this.delegate = delegate; this.fill = fill; }

    public static <E> NonNullList<E> create() { return new NonNullList<>(new ArrayList<>(), null); }
    /**
     * A null fill is accepted here, while Minecraft rejects it.
     */
    @SuppressWarnings("unchecked")
    public static <E> NonNullList<E> withSize(int size, E fill) { Object[] a = new Object[size]; Arrays.fill(a, fill); return new NonNullList<>(Arrays.asList((E[]) a), fill); }

    @Override public E get(int i) { return this.delegate.get(i); }
    @Override public E set(int i, E e) { return this.delegate.set(i, java.util.Objects.requireNonNull(e)); }
    @Override public void add(int i, E e) { this.delegate.add(i, java.util.Objects.requireNonNull(e)); }
    @Override public E remove(int i) { return this.delegate.remove(i); }
    @Override public int size() { return this.delegate.size(); }
    @Override public void clear() { if (this.fill == null) this.delegate.clear(); else for (int i = 0; i < this.size(); i++) this.set(i, this.fill); }
}
