package com.mivavik.pwc.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds where a keyword stands in a text as a whole word (not inside a longer word), ignoring case,
 * so the search screens can colour the matches.
 */
public class WholeWordIndexFinder {

    private final String searchString;

    public WholeWordIndexFinder(String searchString) {
        this.searchString = searchString == null ? "" : searchString;
    }

    public List<IndexWrapper> findIndexesForKeyword(String keyword) {
        List<IndexWrapper> wrappers = new ArrayList<>();
        if (keyword == null || keyword.trim().isEmpty()) {
            return wrappers;
        }
        String regex = "(?<![\\p{L}\\p{N}_])" + Pattern.quote(keyword.trim()) + "(?![\\p{L}\\p{N}_])";
        Matcher matcher = Pattern.compile(regex, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(searchString);
        while (matcher.find()) {
            wrappers.add(new IndexWrapper(matcher.start(), matcher.end()));
        }
        return wrappers;
    }

    /**
     * One match: start inclusive, end exclusive.
     */
    public static class IndexWrapper {

        private final int start;
        private final int end;

        public IndexWrapper(int start, int end) {
            this.start = start;
            this.end = end;
        }

        public int getStart() {
            return start;
        }

        public int getEnd() {
            return end;
        }
    }
}
