/*
 * Runs one graph search loop and gets its strategy from the frontier it is given:
 * first-in-first-out for breadth-first, last-in-first-out for depth-first, and a priority queue
 * for uniform-cost and A*. The queue orders paths by cost, plus the heuristic for A*. Each popped
 * path is tested for the goal before it is expanded. A state is marked seen only after its
 * expansion, so it can be popped again through other paths but is expanded at most once.
 */
package dev.valterio.search;

import java.util.HashSet;
import java.util.List;
import java.util.function.Function;

import org.jspecify.annotations.NullMarked;

@NullMarked
public final class SearchAlgorithms {
    private SearchAlgorithms() {}

    static <State, Action> List<Successor<State, Action>> genericSearch(
        SearchProblem<State, Action> problem, SearchDataStructure<Path<State, Action>> ds) {

        ds.push(new Path<>(problem.getStartState()));

        var seen = new HashSet<State>();

        while (!ds.isEmpty()) {
            var path = ds.pop();

            var state = path.mostRecentState();

            if (problem.isGoalState(state)) {
                // A start state that is already a goal yields an empty list, since its path has
                // only the null-action entry.
                return path.withoutNullActions();
            }
            if (!seen.contains(state)) {
                for (var next : problem.getSuccessors(state)) {
                    var successor = next.state();

                    // This check skips only states already expanded; a state still waiting in the
                    // frontier can be pushed again by another path.
                    if (!seen.contains(successor)) {
                        ds.push(path.withNext(successor, next.action(), next.cost()));
                    }
                }
            }

            seen.add(state);
        }

        // The frontier ran out without reaching a goal.
        return List.of();
    }

    public static <State, Action> List<Successor<State, Action>> bfs(
        SearchProblem<State, Action> problem) {
        return genericSearch(problem, SearchDataStructure.queue());
    }

    public static <State, Action> List<Successor<State, Action>> dfs(
        SearchProblem<State, Action> problem) {
        return genericSearch(problem, SearchDataStructure.stack());
    }

    public static <State, Action> List<Successor<State, Action>> uniformCostSearch(
        SearchProblem<State, Action> problem) {

        return genericSearch(problem,
            SearchDataStructure.priorityQueue(Path::totalCost));
    }

    public static <State, Action> List<Successor<State, Action>> aStarSearch(
        SearchProblem<State, Action> problem, Function<State, Double> heuristic) {
        return genericSearch(problem,
            SearchDataStructure.priorityQueue(
                path -> path.totalCost() + heuristic.apply(path.mostRecentState())));
    }
}
