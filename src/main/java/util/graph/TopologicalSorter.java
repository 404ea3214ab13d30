/*
 * addNode registers nodes in graph with a null dependency list. visit walks that map depth first
 * and appends each node to the caller's sorted list only after all of its dependencies. The
 * visiting set holds the nodes on the current path.
 */
package util.graph;

import java.util.ArrayList;
import java.util.HashSet;

import androidx.collection.SimpleArrayMap;
import androidx.core.util.Pools;

/**
 * 有向图：每个节点对应其依赖节点的列表，按依赖关系对节点排序，
 * 遇到循环依赖时抛出异常。
 */
public final class TopologicalSorter<T> {

    public final Pools.Pool<ArrayList<T>> pool = new Pools.SimplePool<>(10);
    public final SimpleArrayMap<T, ArrayList<T>> graph = new SimpleArrayMap<>();
    public final ArrayList<T> sorted = new ArrayList<>();
    public final HashSet<T> visiting = new HashSet<>();

    /**
     * 向图中添加节点，已存在的节点不做处理
     *
     * @param node 要添加的节点
     */
    public void addNode(T node) {
        if (!graph.containsKey(node)) {
            graph.put(node, null);
        }
    }


    /**
     * 深度优先访问节点：先加入其依赖节点，再加入节点本身；
     * 访问过程中再次遇到同一节点说明存在循环依赖
     */
    public final void visit(T node, ArrayList<T> sorted, HashSet<T> visiting) {
        // A node already sorted returns at once, so a shared dependency is added only once.
        if (sorted.contains(node)) {
            return;
        }
        if (visiting.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        visiting.add(node);
        // A null list, as stored by addNode or returned for an unknown node, means the node has no
        // dependencies.
        ArrayList<T> orDefault = graph.getOrDefault(node, null);
        if (orDefault != null) {
            int size = orDefault.size();
            for (int i = 0; i < size; i++) {
                visit(orDefault.get(i), sorted, visiting);
            }
        }
        // The node leaves the path before it is added, so reaching it again through another branch
        // is not taken for a cycle; with A depending on B and B on C, visit(A) yields C, B, A.
        visiting.remove(node);
        sorted.add(node);
    }
}
