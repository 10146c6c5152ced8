/*
 * Supplies the three frontier orders the search loop uses. Each factory wraps a fresh collection
 * in an anonymous implementation, so callers see only push, pop and isEmpty.
 */
package dev.valterio.search;

import java.util.ArrayDeque;
import java.util.Comparator;
import java.util.PriorityQueue;
import java.util.function.Function;

import org.jspecify.annotations.NullMarked;

// Holds pending items during a search; the order in which pop returns them
// decides the search strategy.
@NullMarked
interface SearchDataStructure<T> {

    /**
     * Both push and pop work at the head of the deque, so the item pushed most recently comes out
     * first.
     */
    static <T> SearchDataStructure<T> stack() {
        var stack = new ArrayDeque<T>();
        return new SearchDataStructure<>() {
            @Override
            public T pop() {
                return stack.removeFirst();
            }

            @Override
            public void push(T item) {
                stack.addFirst(item);
            }

            @Override
            public boolean isEmpty() {
                return stack.isEmpty();
            }
        };
    }

    /**
     * Items are added at the tail and taken from the head, so they come out in the order they were
     * pushed.
     */
    static <T> SearchDataStructure<T> queue() {
        var queue = new ArrayDeque<T>();
        return new SearchDataStructure<T>() {
            @Override
            public T pop() {
                return queue.removeFirst();
            }

            @Override
            public void push(T item) {
                queue.addLast(item);
            }

            @Override
            public boolean isEmpty() {
                return queue.isEmpty();
            }
        };
    }

    /**
     * The lowest extracted key comes out first.
     */
    static <T, R extends Comparable<R>> SearchDataStructure<T> priorityQueue(Function<T, R> extract) {
        return priorityQueue(extract, Comparator.naturalOrder());
    }

    static <T, R> SearchDataStructure<T> priorityQueue(Function<T, R> extract, Comparator<R> comparator) {
        // The key is recomputed from the item on each comparison rather than stored, so it must
        // not change while the item is queued; equal keys come out in no set order.
        var priorityQueue = new PriorityQueue<T>(Comparator.comparing(extract, comparator));
        return new SearchDataStructure<T>() {
            @Override
            public T pop() {
                // poll returns null on an empty queue, where the deque versions throw; the search
                // loop calls isEmpty first.
                return priorityQueue.poll();
            }

            @Override
            public void push(T item) {
                priorityQueue.add(item);
            }

            @Override
            public boolean isEmpty() {
                return priorityQueue.isEmpty();
            }
        };
    }


    T pop();

    void push(T item);

    boolean isEmpty();
}
