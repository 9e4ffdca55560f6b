/*
 * Stores words in a character trie and answers prefix queries. insert walks or creates one node
 * per character and marks the last node with the whole word. autoComplete walks the prefix, then
 * collect gathers every marked node beneath it, depth first.
 */
package com.elrarel.keyboard.forr.android.app.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A trie of words: autoComplete returns every inserted word that starts with the prefix.
 */
public class AutoCompletion {
    private final Node root = new Node();

    public void insert(String word) {
        Node node = root;
        for (char c : word.toCharArray()) {
            node = node.children.computeIfAbsent(c, k -> new Node());
        }
        // A duplicate insert overwrites the same mark, so the word is returned once. An empty word
        // marks the root and is returned only for an empty prefix.
        node.word = word;
    }

    public List<String> autoComplete(String prefix) {
        List<String> words = new ArrayList<>();
        Node node = root;
        for (char c : prefix.toCharArray()) {
            node = node.children.get(c);
            if (node == null) {
                // A prefix that leaves the trie yields an empty list, never null.
                return words;
            }
        }
        collect(node, words);
        return words;
    }

    private void collect(Node node, List<String> words) {
        if (node.word != null) {
            words.add(node.word);
        }
        for (Node child : node.children.values()) {
            collect(child, words);
        }
    }

    private static class Node {
        /**
         * Sorted children make results come out in char order, with a word before its extensions:
         * "xin", "xinh", "xinh đẹp".
         */
        final Map<Character, Node> children = new TreeMap<>();
        String word;
    }
}
