package com.renrato.gosell.ui.general.setting.model;

import com.renrato.gosell.ui.modules.messenger.model.LangLocation;

/**
 * A language choice of the settings screens; the same code and name as LangLocation.
 */
public class LanguageModel extends LangLocation {

    public LanguageModel() {
    }

    public LanguageModel(String name, String code) {
        setName(name);
        setCode(code);
    }
}
