/*
 * Checks the four searches against small directed graphs written as edge strings, where the goal
 * is always the state G. Each test runs one search and compares the action names along the
 * returned path. The expected lists show which path each search picks when the fewest-steps,
 * cheapest and deepest paths differ. The nested rules cover an empty result for a start that is
 * already a goal, an empty result for an unreachable goal, stopping on a cycle, and refusing a
 * successor without a state.
 */
package dev.valterio.search;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

class SearchAlgorithmsTest {

    /** A directed graph searched for the goal "G"; each edge is written "S>A 1", its action "S>A". */
    private static final class Graph implements SearchProblem<String, String> {
        private final String start;
        private final Map<String, List<Successor<String, String>>> edges = new HashMap<>();
        private final Map<String, Double> costs = new HashMap<>();

        Graph(String start, String... edges) {
            this.start = start;
            for (var edge : edges) {
                // Splitting "S>A 1" on either '>' or a space gives S, A and 1.
                var parts = edge.split("[> ]");
                var action = parts[0] + ">" + parts[1];
                var cost = Double.parseDouble(parts[2]);
                // Costs are keyed by action name, so a repeated edge overwrites the earlier cost
                // while still adding a second successor.
                costs.put(action, cost);
                // The varargs parameter is also named edges, so the field has to be reached
                // through this.
                this.edges.computeIfAbsent(parts[0], from -> new ArrayList<>())
                    .add(new Successor<>(parts[1], action, cost));
            }
        }

        @Override
        public String getStartState() {
            return start;
        }

        @Override
        public boolean isGoalState(String state) {
            return state.equals("G");
        }

        @Override
        public List<Successor<String, String>> getSuccessors(String state) {
            return edges.getOrDefault(state, List.of());
        }

        @Override
        public double getCostOfActions(List<String> actions) {
            // An action that no edge defined gives null from costs, and unboxing it throws
            // NullPointerException.
            return actions.stream().mapToDouble(costs::get).sum();
        }
    }

    // One step costing 10, or two steps costing 2.
    private static final Graph CHEAP_LONG_OR_DEAR_SHORT = new Graph("S", "S>G 10", "S>A 1", "A>G 1");

    private static List<String> actions(List<Successor<String, String>> steps) {
        return steps.stream().map(Successor::action).toList();
    }

    @Test
    void bfsReturnsThePathOfFewestSteps() {
        // Breadth-first takes the single step S>G even though it costs 10 against 2.
        assertEquals(List.of("S>G"), actions(SearchAlgorithms.bfs(CHEAP_LONG_OR_DEAR_SHORT)));
    }

    @Test
    void dfsGoesDeepFromTheSuccessorListedLast() {
        var graph = new Graph("S", "S>A 1", "S>B 1", "A>G 1", "B>C 1", "C>G 1");
        // S lists A before B, yet the expected path runs through B and takes three steps where A>G
        // would take two.
        assertEquals(List.of("S>B", "B>C", "C>G"), actions(SearchAlgorithms.dfs(graph)));
    }

    @Test
    void uniformCostSearchReturnsTheCheapestPath() {
        assertEquals(List.of("S>A", "A>G"),
            actions(SearchAlgorithms.uniformCostSearch(CHEAP_LONG_OR_DEAR_SHORT)));
    }

    @Test
    void aStarSearchIsGuidedByTheHeuristic() {
        Map<String, Double> exact = Map.of("S", 2.0, "A", 1.0, "G", 0.0);
        // With exact distances as the heuristic, A scores 1 + 1 = 2 against 10 + 0 for G reached
        // directly, so the cheap path wins.
        assertEquals(List.of("S>A", "A>G"),
            actions(SearchAlgorithms.aStarSearch(CHEAP_LONG_OR_DEAR_SHORT, exact::get)));

        // Ignoring the heuristic would give the cheap path; this one overestimates at A.
        Map<String, Double> misleading = Map.of("S", 0.0, "A", 100.0, "G", 0.0);
        // Here A scores 1 + 100 = 101 while G reached in one step scores 10 + 0 = 10, so G comes
        // out first.
        assertEquals(List.of("S>G"),
            actions(SearchAlgorithms.aStarSearch(CHEAP_LONG_OR_DEAR_SHORT, misleading::get)));
    }

    @Nested
    class Rules {
        @Test
        void aStartThatIsAlreadyAGoalGivesAnEmptyList() {
            // G has outgoing edges, yet none of them is followed and no step is returned.
            assertEquals(List.of(), SearchAlgorithms.bfs(new Graph("G", "G>A 1", "A>G 1")));
        }

        @Test
        void anUnreachableGoalGivesAnEmptyList() {
            // S reaches only A, which has no edges, and the only edge involving S runs into it
            // from G.
            assertEquals(List.of(), SearchAlgorithms.uniformCostSearch(new Graph("S", "S>A 1", "G>S 1")));
        }

        @Test
        @Timeout(value = 5, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
        void aCycleIsNotFollowedForever() {
            // From B, the stack pops the way back to S before the goal, unless S is left out.
            var graph = new Graph("S", "S>A 1", "A>B 1", "B>G 1", "B>S 1");
            assertEquals(List.of("S>A", "A>B", "B>G"), actions(SearchAlgorithms.dfs(graph)));
        }

        @Test
        void aSuccessorWithoutAStateIsRefused() {
            // The null state is refused when the successor is built, before any search sees it.
            assertThrows(NullPointerException.class, () -> new Successor<>(null, "S>A", 1));
        }
    }
}
