/*
 * Builds a two-way road network over six towns and poses it as a search from Arden to Fairport.
 * Each search's route and total length is then printed. Each road leaves a town as a successor
 * whose step cost is its length. The straight-line heuristic reads town coordinates and is passed
 * only to the A* search.
 */
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import dev.valterio.search.SearchAlgorithms;
import dev.valterio.search.SearchProblem;
import dev.valterio.search.Successor;

/** A small road map: each of the four searches looks for a way from Arden to Fairport. */
public class RoadMap implements SearchProblem<String, RoadMap.Road> {
    record Road(String from, String to, double length) {
        @Override
        public String toString() {
            return from + " -> " + to;
        }
    }

    // Where each town lies, in km. No road is shorter than the straight line between its ends.
    private static final Map<String, double[]> TOWNS = Map.of(
        "Arden", new double[] {0, 0}, "Brook", new double[] {4, 0}, "Cole", new double[] {2, 3},
        "Dunmore", new double[] {7, 3}, "Elm", new double[] {5, 6}, "Fairport", new double[] {9, 6});

    /**
     * Keyed by town in insertion order. Each list keeps the order of the road calls, so Arden's
     * successors are Brook then Cole, and a depth-first search can depend on that order.
     */
    private final Map<String, List<Road>> roads = new LinkedHashMap<>();

    RoadMap() {
        road("Arden", "Brook", 4);
        road("Arden", "Cole", 4);
        road("Brook", "Dunmore", 5);
        road("Cole", "Elm", 5);
        road("Cole", "Fairport", 12);
        road("Dunmore", "Elm", 4);
        road("Dunmore", "Fairport", 4);
        road("Elm", "Fairport", 5);
    }

    /**
     * Stores the road once in each direction at the same length, so every road can be driven
     * either way.
     */
    private void road(String a, String b, double length) {
        roads.computeIfAbsent(a, town -> new ArrayList<>()).add(new Road(a, b, length));
        roads.computeIfAbsent(b, town -> new ArrayList<>()).add(new Road(b, a, length));
    }

    @Override
    public String getStartState() {
        return "Arden";
    }

    @Override
    public boolean isGoalState(String town) {
        return town.equals("Fairport");
    }

    @Override
    public List<Successor<String, Road>> getSuccessors(String town) {
        // A town with no roads gives an empty list rather than null.
        return roads.getOrDefault(town, List.of()).stream()
            .map(road -> new Successor<>(road.to(), road, road.length()))
            .toList();
    }

    @Override
    public double getCostOfActions(List<Road> actions) {
        return actions.stream().mapToDouble(Road::length).sum();
    }

    /** Never more than the real distance left, since no road beats the straight line. */
    static double straightLineToFairport(String town) {
        // Example: from Arden at (0, 0) to Fairport at (9, 6) this is about 10.8 km, below the
        // shortest road route Arden, Brook, Dunmore, Fairport at 4 + 5 + 4 = 13 km. A town missing
        // from TOWNS leaves here null and throws.
        double[] here = TOWNS.get(town), goal = TOWNS.get("Fairport");
        return Math.hypot(goal[0] - here[0], goal[1] - here[1]);
    }

    public static void main(String[] args) {
        var map = new RoadMap();
        print("bfs", map, SearchAlgorithms.bfs(map));
        print("dfs", map, SearchAlgorithms.dfs(map));
        print("uniformCostSearch", map, SearchAlgorithms.uniformCostSearch(map));
        print("aStarSearch", map, SearchAlgorithms.aStarSearch(map, RoadMap::straightLineToFairport));
    }

    private static void print(String search, RoadMap map, List<Successor<String, Road>> steps) {
        var actions = steps.stream().map(Successor::action).toList();
        // The name is padded to 17 columns, the length of uniformCostSearch, and the cost is
        // rounded to whole km. An empty route prints cost 0.
        System.out.printf("%-17s %s, cost %.0f%n", search, actions, map.getCostOfActions(actions));
    }
}
