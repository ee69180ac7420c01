/*
 * Pushes a JsonPathNode for an identifier that is not followed, after any whitespace, by '(' and
 * that KeywordParser.isKeyword rejects; since '.', '[' and ']' are identifier parts, "a.b[0].c" is
 * read as one path.
 */
package com.bytedance.adsdk.expression.template.token.parser;

import com.bytedance.adsdk.expr.node.JsonPathNode;
import com.bytedance.adsdk.expression.template.ast.ExpressionNode;
import com.bytedance.adsdk.expression.template.chars.CharClass;
import com.bytedance.adsdk.expression.template.parser.TokenHandler;
import com.bytedance.adsdk.parse.token.TokenParser;

import java.util.Deque;

/** A path into the data (a.b[0].c); not a keyword and not a function name (followed by '('). */
public class VariableParser extends TokenParser {
    @Override
    public int parse(String text, int index, Deque<ExpressionNode> nodes, TokenHandler handler) {
        if (CharClass.isIdentifierStart(charAt(index, text))) {
            int end = identifierEnd(text, index);
            String path = text.substring(index, end);
            // With these two tests a name before '(' or a keyword word is never read as a path.
            if (charAt(skipWhitespace(text, end), text) != '(' && !KeywordParser.isKeyword(path)) {
                nodes.push(new JsonPathNode(path));
                return end;
            }
        }
        return handler.handle(text, index, nodes);
    }
}
