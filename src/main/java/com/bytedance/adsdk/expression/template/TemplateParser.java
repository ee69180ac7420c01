/*
 * Compiles an expression template once into a tree of nodes and evaluates that tree against JSON
 * data. One static chain of token parsers, each holding the next, is run at every position of the
 * template, and the parsers add nodes to a deque shared for that compile. When the text is
 * consumed, the deque is drained into a list in reverse order and TreeBuilder turns it into the
 * root node. evaluate puts the data in a map under one decoded key before evaluating the root.
 */
package com.bytedance.adsdk.expression.template;

import com.bytedance.adsdk.util.error.ScriptException;
import com.bytedance.adsdk.expression.template.ast.ExpressionNode;
import com.bytedance.adsdk.expression.template.parser.TokenHandler;
import com.bytedance.adsdk.expression.template.token.parser.BracketParser;
import com.bytedance.adsdk.expression.template.token.parser.CommaParser;
import com.bytedance.adsdk.expression.template.token.parser.FunctionParser;
import com.bytedance.adsdk.expression.template.token.parser.KeywordParser;
import com.bytedance.adsdk.parse.token.NumberParser;
import com.bytedance.adsdk.parse.token.OperatorParser;
import com.bytedance.adsdk.parse.token.QuotedStringParser;
import com.bytedance.adsdk.parse.token.TokenParser;
import com.bytedance.adsdk.expression.template.token.parser.VariableParser;
import com.bytedance.adsdk.expression.template.token.parser.WhitespaceParser;
import com.bytedance.adsdk.expression.template.tree.TreeBuilder;
import com.text.codec.util.StringCodec;

import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TemplateParser {
    /**
     * All instances share this chain; the static block builds it.
     */
    private static final TokenHandler ROOT_MATCHER;

    /**
     * Used only while compile runs, and set to null afterwards, so compile can run only once per
     * instance.
     */
    private Deque<ExpressionNode> pendingNodes = new LinkedList<>();
    private final TokenHandler matcher;
    private ExpressionNode rootNode;
    private String template;

    /**
     * Compilation happens in the constructor, and any exception is rethrown as a ScriptException
     * that carries the template text.
     */
    private TemplateParser(String template, TokenHandler rootMatcher) {
        matcher = rootMatcher;
        this.template = template;
        try {
            compile();
        } catch (Exception e) {
            throw new ScriptException(template, e);
        }
    }

    public static TemplateParser parse(String template) {
        return new TemplateParser(template, ROOT_MATCHER);
    }

    /**
     * parse template
     */
    private void compile() {
        final int len = template.length();
        int offset = 0;
        int matchOffset;
        // Each pass hands the current position to the chain, which returns the position after the
        // text it consumed.
        for (int i = 0; i < len; i = offset) {
            // Build the AST.
            matchOffset = matcher.handle(template, i, pendingNodes);
            // If no parser consumed anything, the returned position equals i. The message then
            // shows the template up to offset, which is the part already parsed.
            if (matchOffset == i) {
                throw new IllegalArgumentException(StringCodec.decode(new byte[]{}, 254) +
                        template.substring(0, offset));
            }
            offset = matchOffset;
        }

        List<ExpressionNode> nodes = new ArrayList<>();
        ExpressionNode last;
        // pollFirst combined with add(0, ...) reverses the deque's order in the list.
        while ((last = pendingNodes.pollFirst()) != null) {
            nodes.add(0, last);
        }
        // offset is the end position that the loop reached.
        rootNode = TreeBuilder.build(nodes, template, offset);
        // The deque is released after the tree is built; a second call to compile would fail on
        // the null deque.
        pendingNodes = null;
    }

    public <T> T evaluate(JSONObject data) {
        Map<String, JSONObject> params = new HashMap<>();
        params.put(StringCodec.decode(new byte[]{},
                116), data);

        return evaluateMap(params);
    }

    /**
     * The cast is unchecked: if T does not match what the tree returns, a ClassCastException is
     * raised at the caller's assignment.
     */
    @SuppressWarnings("unchecked")
    public <T> T evaluateMap(Map<String, JSONObject> params) {
        return (T) rootNode.evaluate(params);
    }

    static {
        // The array order sets the order in which parsers see the input at each position.
        TokenParser[] parsers = new TokenParser[9];
        parsers[0] = new WhitespaceParser();
        parsers[1] = new BracketParser();
        parsers[2] = new CommaParser();
        parsers[3] = new QuotedStringParser();
        parsers[4] = new VariableParser();
        parsers[5] = new KeywordParser();
        parsers[6] = new NumberParser();
        parsers[7] = new FunctionParser();
        parsers[8] = new OperatorParser();
        // End of the chain: consumes nothing.
        TokenHandler handler = new TokenHandler() {
            @Override
            public int handle(String text, int pos, Deque<ExpressionNode> nodes) {
                // Returning pos unchanged makes compile report unmatched input at that position.
                return pos;
            }
        };
        // Wrap each parser around the next handler, from last to first.
        for (int i = 8; i >= 0; i--) {
            final TokenParser parser = parsers[i];
            final TokenHandler next = handler;
            handler = new TokenHandler() {
                @Override
                public int handle(String text, int pos, Deque<ExpressionNode> nodes) {
                    return parser.parse(text, pos, nodes, next);
                }
            };
        }
        // Because wrapping runs backward, parsers[0] ends up outermost and is the first parser
        // asked.
        ROOT_MATCHER = handler;
    }
}
