/*
 * Maps one ParsedNode leaf to a content item and appends it to the caller's list. convertNode
 * picks the item type from the leaf's element. Images, move-up links, lists, iframes and
 * horizontal rules each get their own item; other leaves take the text branch, which builds a
 * TextItem from the node's outer HTML. Lists become a tree of ItemGroup and ItemRow items through
 * a recursion that adds one level per step. align attributes are mapped to small integer codes
 * shared by image, button and iframe items, and the same codes serve as text gravity.
 */
package app.html;

import android.text.TextUtils;

import app.logging.ErrorLogger;
import contentviews.ButtonItem;
import contentviews.ContentItem2;
import contentviews.DividerItem;
import contentviews.ImageItem;
import contentviews.TextItem;
import contentviews.YoutubeItem;
import ui.list.ItemGroup;
import ui.list.ItemRow;
import ui.list.LevelItem;

import java.util.List;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

public class NodeConverter {

    public DisplayableGenerator generator;

    public NodeConverter(DisplayableGenerator generator) {
        this.generator = generator;
    }

    /**
     * headerNiv is the count of center ancestors, so its only effect is to choose the gravity
     * through sizeForLevel.
     */
    public ContentItem2 addTextElement(String text, List<ContentItem2> currentElements, int headerNiv) {

        TextItem textItem = createText(text.replaceAll("\\n", ""), sizeForLevel(headerNiv));
        currentElements.add(textItem);
        return textItem;
    }

    /**
     * The result is used as the text gravity. It is 1, the code alignToCode gives center, when any
     * center ancestor exists, and 3, the left code, otherwise.
     */
    public final int sizeForLevel(int headerNiv) {
        int size;
        if (headerNiv != 0)
            size = 1;
        else
            size = 3;
        return size;
    }

    /**
     * Text leaves come from ParsedNode's Node constructor, so getElement is null and every check
     * fails on its null guard. An empty non-special element such as <br> follows the same path and
     * is kept as its outer HTML.
     */
    public ContentItem2 convertNode(ParsedNode parsedNode, List<ContentItem2> currentElements) {

        Element el = parsedNode.getElement();
        ContentItem2 returnEl;
        if (isImage(el)) {
            returnEl = createImageElement(el, currentElements);

        } else if (isMoveUpLink(el)) {
            returnEl = createLinkElement(el, currentElements);


        } else if (this.isList(el)) {
            returnEl = createListWrapper(el, currentElements);

        } else if (this.isIframe(el)) {
            returnEl = this.createIframeElement(el, currentElements);

        } else if (this.isHorizontalRule(el)) {
            returnEl = createHorizontalRuleElement(el, currentElements);


        } else {
            returnEl = this.addTextElement(parsedNode.getNode().outerHtml(), currentElements, parsedNode.countCenterTags());

        }


        return returnEl;
    }

    public final ContentItem2 createHorizontalRuleElement(Element el, List<ContentItem2> currentElements) {
        ContentItem2 returnEl;// create the horizontal seperator bar
        returnEl = new DividerItem();
        currentElements.add(returnEl);
        return returnEl;
    }

    public final ContentItem2 createImageElement(Node el, List<ContentItem2> currentElements) {
        ContentItem2 returnEl;// create the image
        // The link attribute, not href, gives the image's target; an empty or missing value is
        // passed on as null.
        String link = el.attr("link");


        if (TextUtils.isEmpty(link)) {
            link = null;
        }

        int imgAlignment;

        String alignAttr = el.attr("align");
        if (!TextUtils.isEmpty(alignAttr)) {
            imgAlignment = alignToCode(alignAttr);
        } else {
            imgAlignment = getDefaultImageAlign();
        }

        ImageItem item = new ImageItem(el.attr("src"), imgAlignment, link);
        // Integer.valueOf throws NumberFormatException on a non-numeric value such as "100%", and
        // such a value is ignored, leaving that dimension unset.
        if (!TextUtils.isEmpty(el.attr("width"))) {
            try {
                item.setWidth(Integer.valueOf(el.attr("width")));
            } catch (NumberFormatException e) {
                // width stays unset
            }
        }
        if (!TextUtils.isEmpty(el.attr("height"))) {
            try {
                item.setHeight(Integer.valueOf(el.attr("height")));
            } catch (NumberFormatException e) {
                // height stays unset
            }
        }
        returnEl = item;
        currentElements.add(returnEl);
        return returnEl;
    }

    public final int getDefaultImageAlign() {

        return 1;
    }

    public final int getDefaultLinkAlign() {

        return 1;
    }

    // maps an align attribute to a gravity value: left 3, right 5, anything else 1
    public final int alignToCode(String imgAlignment) {
        int gravity = 1;
        // Matching is case-sensitive, so "Left" or "RIGHT" falls to the default 1.
        switch (imgAlignment) {
            case "left":
                gravity = 3;
                break;
            case "right":
                gravity = 5;
                break;
            case "center":
            default:
                gravity = 1;
                break;
        }
        return gravity;
    }

    /**
     * The move-up button takes href as its target, align as its alignment (default 1), and the
     * element's inner HTML as its label.
     */
    public final ContentItem2 createLinkElement(Element el, List<ContentItem2> currentElements) {
        ContentItem2 returnEl;// create the move up button


        int imgAlignment;


        String alignAttr = el.attr("align");
        if (!TextUtils.isEmpty(alignAttr)) {
            imgAlignment = alignToCode(alignAttr);
        } else {
            imgAlignment = getDefaultLinkAlign();
        }

        ButtonItem button = new ButtonItem(el.attr("href"), imgAlignment, el.html());


        returnEl = button;
        currentElements.add(returnEl);
        return returnEl;
    }

    public final ContentItem2 createListWrapper(Element el, List<ContentItem2> currentElements) {
        ContentItem2 returnEl;

        // The list recursion starts with no parent, so the top group is at level 0.
        returnEl = (LevelItem) parseAndAddListElementsRecursively(el, null);
        currentElements.add(returnEl);
        return returnEl;
    }

    /**
     * The src attribute goes into a YoutubeItem, and alignment falls back to the image default.
     */
    public final ContentItem2 createIframeElement(Node el, List<ContentItem2> currentElements) {
        ContentItem2 returnEl;
        String source = el.attr("src");
        int imgAlignment;

        String alignAttr = el.attr("align");
        if (!TextUtils.isEmpty(alignAttr)) {
            imgAlignment = alignToCode(alignAttr);
        } else {
            imgAlignment = getDefaultImageAlign();
        }

        YoutubeItem button = new YoutubeItem(source, imgAlignment);


        returnEl = button;
        currentElements.add(returnEl);
        return returnEl;
    }


    /**
     * Returns an ItemRow for an li, an ItemGroup for ul or ol, and a TextItem for anything else.
     * Each call sits one level below its parent. For example,
     * <ul><li>a<ul><li>b</li></ul></li></ul> gives group 0, row 1, nested group 2 and row 3.
     */
    public final ContentItem2 parseAndAddListElementsRecursively(Element element, LevelItem parent) {


        int level;
        if (parent != null) {
            level = parent.getLevel() + 1;
        } else {
            level = 0;
        }
        ContentItem2 displayable = null;

        if (element.tag() == generator.listItemTag) {
            ItemRow row = createList(level);
            for (Node el :
                    element.childNodes()) {
                if (el instanceof Element && generator.isListTag(((Element) el).tag())) {
                    ItemGroup child = (ItemGroup) parseAndAddListElementsRecursively((Element) el, row);
                    if (child != null) {
                        row.addChild(child);
                    }
                } else {
                    // Consecutive non-list nodes are joined as outer HTML into the row's last
                    // TextItem. So "a <b>c</b>" stays a single item, while text after a nested
                    // list starts a new item with gravity 3.
                    ContentItem2 lastChild = row.getChild(row.getChildren().size() - 1);
                    if (lastChild != null && lastChild instanceof TextItem) {
                        ((TextItem) lastChild).appendText(el.outerHtml());
                    } else {
                        TextItem toAdd = createText(el.outerHtml(), 3);
                        row.addChild(toAdd);
                    }
                }
            }

            displayable = row;
        } else if (generator.isListTag(element.tag())) {
            ItemGroup list = new ItemGroup(level);
            for (Element el :
                    element.children()) {
                ItemRow child;
                if (el.tag() == generator.listItemTag) {
                    child = (ItemRow) parseAndAddListElementsRecursively(el, list);
                } else {
                    // A child that is not an li is placed in a row of its own, so the group holds
                    // only rows.
                    child = createList(level + 1);
                    // The recursive call gets the new row as its parent, so the content sits two
                    // levels below the group. A child that is not a list returns through the
                    // fallback branch as a TextItem.
                    child.addChild(parseAndAddListElementsRecursively(el, child));
                }
                if (child != null) {
                    list.addItem(child);
                }
            }

            displayable = list;
        } else {
            ErrorLogger.logMessage("parseAndAddListElementsRecursively: element is not a list or list item. Falling back on Text Element, but should not be possible. HTML: " + element.outerHtml());

            displayable = createText(element.outerHtml(), 3);
        }


        return displayable;
    }

    public final ItemRow createList(int level) {
        return new ItemRow(level);
    }

    public TextItem createText(String text, int gravity) {

        // Newline characters are removed without replacement, so "a\nb" becomes "ab".
        text = text.replaceAll("\\n", "");
        return new TextItem(text, gravity);
    }


    public final boolean isList(Element node) {
        return node != null && generator.isListTag(node.tag());

    }

    public final boolean isImage(Element node) {
        return node != null && node.tag() == generator.imgTag;

    }

    public final boolean isMoveUpLink(Element node) {
        return node != null && node.tag() == generator.linkTag && node.hasClass("moveupButton");

    }

    public final boolean isIframe(Element node) {
        return node != null && node.tag() == generator.iframeTag;
    }

    public final boolean isHorizontalRule(Element node) {
        return node != null && node.tag() == generator.hrTag;
    }

}
