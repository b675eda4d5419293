package app.parse;

import org.jsoup.parser.Parser;

import org.jsoup.nodes.Document;

/**
 * Stateless helper; each call delegates to Parser.parse.
 */
public class HtmlParser {

  public static Document parse(String html) {
    return Parser.parse(html, "");
  }
}
