/*
 * Flattens a jsoup-parsed HTML body into an ordered list of leaf ParsedNodes by a depth-first
 * walk. A shared parentTags stack holds one TagPair per open ancestor element. Each leaf gets a
 * copy of that stack as its leading tags. When an element's subtree is done, its pair is added as
 * a trailing tag of the last leaf collected so far, and is then popped.
 */
package app.html;

import android.text.TextUtils;

import app.logging.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

public class LeafNodeParser {

    public DisplayableGenerator generator;

    public LeafNodeParser(DisplayableGenerator generator) {
        this.generator = generator;
    }

    /**
     * The open tag is el.outerHtml() up to and including its first '>', so attributes are kept; the close
     * tag is rebuilt from the tag name. With no '>', indexOf gives -1 and the open tag is empty.
     */
    public final TagPair createTagPair(Element el) {
        String s = el.outerHtml();

        String s2 = "</" + el.tag().getName() + ">";


        TagPair tagPair = new TagPair(s.substring(0, s.indexOf(">") + 1), s2);
        return tagPair;
    }

    public List<ParsedNode> parseLeaves(String html) {

        if (TextUtils.isEmpty(html)) {
            ErrorLogger.logMessage("parseIntoLeafNodes with empty input: " + html);
            return new ArrayList<>();
        }

        List<ParsedNode> leaves = new ArrayList<>();
        List<TagPair> parentTags = new ArrayList<>();
        // The body element is walked as the root, so it contributes no tag pair of its own.
        return collectLeaves(org.jsoup.Jsoup.parse(html).body(), true, leaves, parentTags);
    }

    /**
     * Leaves are special elements, kept whole, and nodes without children such as text nodes. For
     * <b><i>x</i></b>, leaf x gets leading [b, i] and trailing [i, b], innermost first, because
     * the inner element finishes first.
     */
    public final List<ParsedNode> collectLeaves(Node node, boolean isRoot, List<ParsedNode> leaves, List<TagPair> parentTags) {
        Element element = node instanceof Element ? (Element) node : null;
        boolean treatSpecial = element != null && this.generator.isSpecialTag(element);
        boolean isLeaf = treatSpecial || node.childNodeSize() == 0;
        TagPair tagPair = null;
        if (isLeaf) {
            if (treatSpecial) {
                leaves.add(new ParsedNode(element, parentTags));
            } else {
                leaves.add(new ParsedNode(node, parentTags));
            }

        } else {


            if (!isRoot) {
                tagPair = createTagPair(element);
                parentTags.add(tagPair);
            }

            for (Node n :
                    node.childNodes()) {
                collectLeaves(n, false, leaves, parentTags);
            }

            if (!isRoot) {
                ParsedNode parsedNode = leaves.size() > 0 ? leaves.get(leaves.size() - 1) : null;
                if (parsedNode != null)
                    parsedNode.addTrailingTag(tagPair);
                // The pair is popped by identity once its subtree is done, so later siblings do
                // not inherit it.
                parentTags.remove(tagPair);
            }

        }


        return leaves;
    }
}
