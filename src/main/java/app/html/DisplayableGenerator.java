/*
 * Turns an HTML string into a flat list of ContentItem2 display items. LeafNodeParser first walks
 * the parsed body into leaf nodes, each carrying the tag pairs of its ancestors. buildDisplayables
 * then hands each leaf to NodeConverter, which appends the matching item to the output list, and
 * wraps text items in opening and closing tags so that inline formatting survives across leaves. A
 * list of currently open tags is threaded through the walk, and a non-text item closes all of them
 * on the text item just before it. Adjacent text items of equal gravity are merged at the end.
 */
package app.html;

import android.text.TextUtils;

import app.logging.ErrorLogger;
import contentviews.ContentItem2;
import contentviews.TextItem;
import org.jsoup.parser.Tag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import org.jsoup.nodes.Element;

public class DisplayableGenerator {


    public final Tag imgTag;
    public final Tag linkTag;
    public final Tag listItemTag;
    public final Tag iframeTag;
    public final Tag audioTag;
    public final Tag hrTag;
    public final List<Tag> listTags;
    public final List<Tag> headerTags;
    public NodeConverter nodeConverter;

    public DisplayableGenerator() {
        this.imgTag = Tag.valueOf("img");
        this.linkTag = Tag.valueOf("a");
        this.listItemTag = Tag.valueOf("li");
        this.iframeTag = Tag.valueOf("iframe");
        this.audioTag = Tag.valueOf("audio");
        Tag.valueOf("p");
        this.hrTag = Tag.valueOf("hr");
        Tag.valueOf("source");
        this.listTags = Arrays.asList(Tag.valueOf("ul"), Tag.valueOf("ol"));
        this.headerTags = Arrays.asList(Tag.valueOf("h1"), Tag.valueOf("h2"), Tag.valueOf("h3"), Tag.valueOf("h4"), Tag.valueOf("h5"));
        this.nodeConverter = new NodeConverter(this);
    }

    /**
     * Appends, in the order given, the close tag of each pair in newlyClosedTags that is still
     * active, and removes it from currentlyActiveTags so it is not closed twice. Pairs that are
     * not active are skipped. Center pairs are never opened or closed here; they only affect the
     * text gravity chosen in NodeConverter. contains and remove compare TagPair objects by
     * identity, since TagPair does not override equals.
     */
    public final void appendClosingTags(TextItem element, List<TagPair> currentlyActiveTags, List<TagPair> newlyClosedTags) {
        String closingTagsString = "";

        for (TagPair leadingTag : newlyClosedTags) {
            if (currentlyActiveTags.contains(leadingTag) && !leadingTag.isCenterClose()) {
                closingTagsString += leadingTag.getCloseTag();

                currentlyActiveTags.remove(leadingTag);
            }
        }

        element.appendText(closingTagsString);
    }

    /**
     * Prepends, outermost first, the open tags of the leaf's ancestors that are not already
     * active, and marks them active. Leaves under the same element share one TagPair object, so a
     * tag left open by an earlier leaf is not opened again. For <b>x<i>y</i></b>, leaf x gets
     * "<b>x", while leaf y gets only "<i>" in front and "</i></b>" after it.
     */
    public final void appendOpeningTags(ParsedNode parsedNode, TextItem element, List<TagPair> currentlyActiveTags) {
        String tagsString = "";
        List<TagPair> leadingTags = parsedNode.getLeadingTags();

        for (TagPair leadingTag : leadingTags) {
            if (!currentlyActiveTags.contains(leadingTag) && !leadingTag.isCenterClose()) {
                currentlyActiveTags.add(leadingTag);

                tagsString += leadingTag.getOpenTag();
            }
        }

        element.prependText(tagsString);
    }


    /**
     * Parsing is deferred until the returned Callable is called, so the caller picks the thread.
     * Empty input is only logged here; once called, generateDisplayablesSync returns an empty list
     * for it.
     */
    public Callable<List<ContentItem2>> generateDisplayablesAsync(final String html) {
        if (TextUtils.isEmpty(html)) {
            ErrorLogger.logMessage("generateDisplayablesSync with empty input: " + html);

        }

        return () -> {


            return generateSyncThrowing(html);
        };
    }

    private List generateSyncThrowing(String html) throws Exception {
        return generateDisplayablesSync(html);
    }

    public List<ContentItem2> generateDisplayablesSync(String html) {
        List<ContentItem2> displayables;


        // TextUtils.isEmpty is true for both null and "", so both return an empty list.
        if (TextUtils.isEmpty(html)) {
            ErrorLogger.logMessage("generateDisplayablesSync with empty input: " + html);
            return new ArrayList<>();
        }

        LeafNodeParser nodeParser = new LeafNodeParser(this);

        List<ParsedNode> leaves = nodeParser.parseLeaves(html);

        displayables = buildDisplayables(leaves);


        return displayables;
    }


    public boolean isMoveUpButton(Element node) {
        return node.tag() == this.linkTag && node.hasClass("moveupButton");
    }

    public boolean isListTag(Tag node) {
        return this.listTags.contains(node);
    }


    /**
     * A special element becomes one whole leaf in LeafNodeParser, so its children are not walked
     * on their own.
     */
    public boolean isSpecialTag(Element node) {
        if (isMoveUpButton(node)) return true;

        if (node.tag() == this.imgTag) return true;

        if (node.tag() == this.audioTag) return true;

        if (node.tag() == this.iframeTag) return true;
        if (node.tag() == this.hrTag) return true;
        if (isListTag(node.tag())) return true;

        return false;
    }


    /**
     * Mutates and returns the given list. lastAddedElement is the merge target and does not move
     * after a merge, so a run of text folds into its first item. For example, [T3 "a", T3 "b", T3
     * "c", Image, T3 "d"], with 3 as the gravity, becomes [T3 "abc", Image, T3 "d"]. A change in
     * gravity starts a new target.
     */
    public final List<ContentItem2> mergeAdjacentTextNodes(List<ContentItem2> displayablesIn) {
        ContentItem2 lastAddedElement = null;

        Iterator<ContentItem2> iterator =
                displayablesIn.iterator();

        while (iterator.hasNext()) {

            ContentItem2 currentElement = iterator.next();

            if (lastAddedElement != null && currentElement instanceof TextItem && lastAddedElement instanceof TextItem) {
                TextItem last = ((TextItem) lastAddedElement);
                TextItem current = ((TextItem) currentElement);

                if (last.getGravity() == current.getGravity()) {
                    last.appendText(current.getText());

                    // Removing through the iterator keeps the ongoing iteration valid, where a
                    // direct list.remove would throw ConcurrentModificationException.
                    iterator.remove();


                } else {
                    lastAddedElement = currentElement;
                }


            } else {
                lastAddedElement = currentElement;
            }
        }

        return displayablesIn;
    }


    public final List<ContentItem2> buildDisplayables(List<ParsedNode> nodes) {
        List<ContentItem2> displayablesOut = new ArrayList<>();

        // This list lives for the whole call, so a tag opened in one text item can be closed in a
        // later one, and the final merge joins those pieces.
        List<TagPair> currentlyActiveTags = new ArrayList<>();

        for (ParsedNode o :
                nodes) {

            // convertNode appends its item to displayablesOut itself, so the new item is already
            // last after this call.
            ContentItem2 currentElement = this.nodeConverter.convertNode(o, displayablesOut);
            if (currentElement != null && currentElement instanceof TextItem) {

                TextItem txtElement = ((TextItem) currentElement);

                // prepend the opening tags of the current node to the displayable text
                this.appendOpeningTags(o, txtElement, currentlyActiveTags);


                // if this node has trailing tags, add their closing tags and remove them from the active tags
                List<TagPair> newlyClosedTags = o.getTrailingTags();

                appendClosingTags(txtElement, currentlyActiveTags, newlyClosedTags);


            } else {
                // convertNode has just appended the non-text item at size - 1, so the item before
                // it sits at size - 2; with [Text, Image], index 0 is checked. Every still-open
                // tag is closed on that text item, so no tag spans the non-text item.
                int secondElement = displayablesOut.size() - 2;
                if (secondElement >= 0) {
                    ContentItem2 lastAddedElement = displayablesOut.get(secondElement);
                    if (lastAddedElement instanceof TextItem) {
                        TextItem txtElement = ((TextItem) lastAddedElement);
                        // Looping over a reversed copy lets appendClosingTags remove entries from
                        // currentlyActiveTags without touching the list it iterates. The reversal
                        // also gives nesting order: active [<b>, <i>] yields "</i></b>".
                        List<TagPair> newlyClosedTags = reverseList(currentlyActiveTags);
                        appendClosingTags(txtElement, currentlyActiveTags, newlyClosedTags);
                    }
                }
            }
        }

        displayablesOut = mergeAdjacentTextNodes(displayablesOut);

        return displayablesOut;
    }

    public final List<TagPair> reverseList(List<TagPair> tagPAirs) {
        List<TagPair> outList = new ArrayList<>();
        for (TagPair pair :
                tagPAirs) {
            outList.add(0, pair);

        }

        return outList;
    }


}
