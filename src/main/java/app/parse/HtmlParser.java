package app.parse;

import parser.DocumentParser;

import org.jsoup.nodes.Document;

/**
 * Stateless helper; each call delegates to DocumentParser.parse.
 */
public class HtmlParser {

  public static Document parse(String html) {
    return DocumentParser.parse(html, "");
  }
}
