/*
 * Keeps the user's recent search queries as suggestions, set up under this provider's authority
 * string in query-only database mode.
 */
package com.mobile.neng.apps.provider;

import android.content.SearchRecentSuggestionsProvider;

public class SearchSuggestionProvider extends SearchRecentSuggestionsProvider {  
    public SearchSuggestionProvider(){  
        setupSuggestions("com.mobile.neng.apps.provider.SearchSuggestionProvider", DATABASE_MODE_QUERIES);  
    }  
}
