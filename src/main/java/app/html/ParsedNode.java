/*
 * Holds one leaf from LeafNodeParser: a special element (element) or any other node (node), with
 * the other field left null, plus the tag pairs around it. Leading tags are copied from the
 * parser's ancestor stack at creation, outermost first. Trailing tags are added later as enclosing
 * elements finish, innermost first.
 */
package app.html;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

public class ParsedNode {
    public Element element;
    public List<TagPair> leadingTags;
    public List<TagPair> trailingTags;

    public Node node;

    public ParsedNode(Element element, List<TagPair> parentTags) {
        leadingTags = new ArrayList<>();
        trailingTags = new ArrayList<>();
        this.element = element;
        this.leadingTags.addAll(parentTags);
    }

    public void addTrailingTag(TagPair tagPair) {
        this.trailingTags.add(tagPair);
    }

    public List<TagPair> getTrailingTags() {
        return this.trailingTags;
    }

    public Element getElement() {
        return element;
    }

    public Node getNode() {
        return node;
    }

    /**
     * Center pairs are never written out as tags; this count picks the text alignment in
     * NodeConverter.
     */
    public int countCenterTags() {
        int centerTags = 0;
        for (TagPair tag :
                leadingTags) {
            if (tag.isCenterClose()) {
                centerTags++;
            }
        }
        return centerTags;
    }

    public List<TagPair> getLeadingTags() {
        return leadingTags;
    }

    public ParsedNode(Node node, List<TagPair> parentTags) {
        leadingTags = new ArrayList<>();
        trailingTags = new ArrayList<>();
        this.node = node;
        this.leadingTags.addAll(parentTags);
    }
}
