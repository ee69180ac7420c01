package com.kwad.sdk.report;

/**
 * The SDK's reporter, handed to {@link RuleEngine#init} and kept there for the SDK to take back.
 */
public interface Reporter {
}
