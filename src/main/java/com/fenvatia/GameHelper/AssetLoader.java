/*
 * Loads the game's shared resources into static fields: a texture atlas and the regions cut from
 * it, sounds, and bitmap and FreeType-generated fonts. It also keeps the player's settings in a
 * libGDX Preferences store named "Cards". load must run first. It fills the resources, seeds
 * default preference values, and picks the interface language from the stored code or the device
 * locale. It then runs one loadX method to set the three text fonts and every visible string, and
 * calls setLength to measure those strings. The getters and all setters except setAds read the
 * shared prefs field, so they need load to have run; dispose releases what load created.
 */
package com.fenvatia.GameHelper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;

import java.util.Locale;

/**
 * Every member is static, so the class works as one global holder, and switching language
 * overwrites the same fields in place instead of creating a new object.
 */
public class AssetLoader {

    /**
     * Every TextureRegion field below is backed by this atlas's textures, including the card
     * pieces cut from color_pic, so disposing the atlas makes all of them unusable.
     */
    public static TextureAtlas atlas;
    /**
     * card_corner holds four 32x32 cuts of color_pic; the other fields here hold one region each,
     * looked up by name in load.
     */
    public static TextureRegion background, panel, undo, field, arrow, shadow, star, check, card_left, cross, card_corner[];
    /**
     * number holds 98 regions indexed by card value minus two; see the loop in load.
     */
    public static TextureRegion mute_on, quadrat, frame, exit, long_panel, color_pic, card_top, card_right, card_bot, mute_off, white, score_pic, time_pic, number[];

    /**
     * Each loadX method overwrites all of these with the chosen language's strings, so they are
     * null until load has run.
     */
    public static String code, game_won, game_over, how, tutorial, new_highscore, leaderboard, cards_left, ads_disabled, your_best, over_left, your_score, submit, new_game, menu, quit, restore, score, time, language, settings, color, sound, scoreboard;

    /**
     * sounds holds five clips loaded from numbered files; win is a separate clip.
     */
    public static Sound win, sounds[];
    /**
     * font, font1 and font3 are replaced by every loadX call; languages holds five fonts for
     * showing language names; the three number fonts are created once in load.
     */
    public static BitmapFont font, font1, font3, languages[], number_big, number_font, number_black;
    /**
     * Stays null until load or setAds opens the store, and every getter dereferences it without a
     * check.
     */
    private static Preferences prefs;

    /**
     * Pixel widths filled by setLength, each for the string with the matching name (length_new
     * measures new_game); they are only valid for the language that was active when setLength last
     * ran.
     */
    public static float length_settings, length_menu, length_cards_left, length_language, length_score, length_time, length_color, length_sound, length_scoreboard, length_code, length_ads_disabled, length_restore, length_quit, length_leaderboard, length_new,
            length_tutorial, length_how, length_game_won, length_game_over, length_your_best, length_your_score, length_new_highscore, length_submit;

    /**
     * Tutorial lines as text[step][line]: eight steps with five slots each, but only slots 0 to 2
     * are ever filled, and rows 0 to 2 fill only slots 0 and 1. Unfilled slots stay null.
     */
    public static String[][] text;

    /**
     * Creates GL textures and fonts, so it must run on the thread that owns the OpenGL context,
     * and once before any other member is used except setAds.
     */
    public static void load() {

        // Region names below must exist in this pack: findRegion returns null for an unknown name,
        // and the flip call that follows would then throw.
        atlas = new TextureAtlas("data/glad.pack");


        // These first five regions are not flipped, so they draw as stored in the atlas, unlike
        // most regions below.
        background = atlas.findRegion("bg");
        shadow = atlas.findRegion("shadow");
        white = atlas.findRegion("white");
        quadrat = atlas.findRegion("quadrat");
        color_pic = atlas.findRegion("color");
        star = atlas.findRegion("star");
        // flip(false, true) mirrors the region vertically, matching the fonts created with flip
        // set to true so that both draw upright with the origin at the top left.
        star.flip(false, true);
        check = atlas.findRegion("check");
        check.flip(false, true);
        cross = atlas.findRegion("cross");
        cross.flip(false, true);
        score_pic = atlas.findRegion("score");
        score_pic.flip(false, true);
        time_pic = atlas.findRegion("time");
        time_pic.flip(false, true);
        undo = atlas.findRegion("undo");
        undo.flip(false, true);
        frame = atlas.findRegion("color_frame");
        panel = atlas.findRegion("panel");
        long_panel = atlas.findRegion("panel2");
        // Sounds are read from internal files, not from the atlas, and must be disposed separately
        // in dispose.
        win = Gdx.audio.newSound(Gdx.files.internal("data/win.mp3"));
        sounds = new Sound[5];
        // i runs 0 to 4, loading data/sound0.wav through data/sound4.wav into sounds[0] to
        // sounds[4].
        for (int i = 0; i < 5; i++) {
            sounds[i] = Gdx.audio.newSound(Gdx.files.internal("data/sound" + i + ".wav"));
        }
        exit = atlas.findRegion("exit");
        arrow = atlas.findRegion("arrow");
        arrow.flip(false, true);
        field = atlas.findRegion("field");
        field.flip(false, true);
        mute_on = atlas.findRegion("mute");
        mute_on.flip(false, true);
        mute_off = atlas.findRegion("mute_off");
        mute_off.flip(false, true);

        // The coordinates are offsets inside the color_pic region, not the whole atlas page. x 100
        // or 380 combined with y 20 or 460 gives the four corners in the order top-left,
        // top-right, bottom-left, bottom-right in the region's own pixel space.
        card_corner = new TextureRegion[4];
        card_corner[0] = new TextureRegion(color_pic, 100, 20, 32, 32);
        card_corner[0].flip(false, true);
        card_corner[1] = new TextureRegion(color_pic, 380, 20, 32, 32);
        card_corner[1].flip(false, true);
        card_corner[2] = new TextureRegion(color_pic, 100, 460, 32, 32);
        card_corner[2].flip(false, true);
        card_corner[3] = new TextureRegion(color_pic, 380, 460, 32, 32);
        card_corner[3].flip(false, true);
        // The four edge pieces sit between the corners: top and bottom at x 200, left and right at
        // y 200, each also 32x32 and flipped like the corners.
        card_top = new TextureRegion(color_pic, 200, 20, 32, 32);
        card_top.flip(false, true);
        card_left = new TextureRegion(color_pic, 100, 200, 32, 32);
        card_left.flip(false, true);
        card_right = new TextureRegion(color_pic, 380, 200, 32, 32);
        card_right.flip(false, true);
        card_bot = new TextureRegion(color_pic, 200, 460, 32, 32);
        card_bot.flip(false, true);

        // The array is sized to match the loop bound below; both are 98.
        number = new TextureRegion[98];


        // Region names are the numbers 2 to 99: i = 0 looks up "2" and i = 97 looks up "99", so a
        // card value v is drawn with number[v - 2].
        for (int i = 0; i < 98; i++) {
            number[i] = atlas.findRegion("" + (i + 2));
            number[i].flip(false, true);
        }

        // The true argument loads the glyphs flipped to match the flipped regions. Linear
        // filtering smooths the glyphs when they are drawn at a scale other than 1.
        number_font = new BitmapFont(Gdx.files.internal("data/text_2_big.fnt"), true);
        number_font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        number_black = new BitmapFont(Gdx.files.internal("data/text_number_black2.fnt"), true);
        number_black.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

        // fonts that only hold the glyphs of each language's own name
        languages = new BitmapFont[5];

        // FreeTypeFontGenerator rasterises a TTF into a BitmapFont at runtime, and characters
        // limits it to the listed glyphs, so each font here can only draw its own language name.
        // The one parameter object is shared by the next three generators, which is why size and
        // flip are set again before each generateFont call.
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("data/russianfont.ttf"));
        FreeTypeFontParameter parameter = new FreeTypeFontParameter();
        parameter.size = 39;
        parameter.flip = true;
        parameter.characters = "Pусский";
        languages[0] = generator.generateFont(parameter);
        generator.dispose(); // don't forget to dispose to avoid memory leaks!


        // Only characters changes between the generated fonts; size stays 39 and flip stays true
        // because the shared parameter keeps the earlier values anyway.
        FreeTypeFontGenerator generator2 = new FreeTypeFontGenerator(Gdx.files.internal("data/chinesefont.ttf"));
        parameter.size = 39;
        parameter.flip = true;
        parameter.characters = "繁體中文";

        languages[1] = generator2.generateFont(parameter);
        generator2.dispose(); // don't forget to dispose to avoid memory leaks!

        FreeTypeFontGenerator generator3 = new FreeTypeFontGenerator(Gdx.files.internal("data/koreanfont.ttf"));
        parameter.size = 39;
        parameter.flip = true;
        parameter.characters = "한국어";

        languages[2] = generator3.generateFont(parameter);
        generator3.dispose(); // don't forget to dispose to avoid memory leaks!

        FreeTypeFontGenerator generator4 = new FreeTypeFontGenerator(Gdx.files.internal("data/japanesefont.ttf"));
        parameter.size = 39;
        parameter.flip = true;
        parameter.characters = "日本語";

        languages[3] = generator4.generateFont(parameter);
        generator4.dispose(); // don't forget to dispose to avoid memory leaks!

        // Slot 4 reuses the bitmap font file that number_font and the Latin-script fonts load, so
        // it can show names written in Latin letters. Its filter is set here because the loop
        // below covers only slots 0 to 3.
        languages[4] = new BitmapFont(Gdx.files.internal("data/text_2_big.fnt"), true);
        languages[4].getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);


        // Applies the same Linear filtering to the four generated fonts, which do not go through
        // the bitmap-file path above.
        for (int i = 0; i < 4; i++) {
            languages[i].getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        }

        // Created once, like the other number fonts, and not replaced by a language switch.
        number_big = new BitmapFont(Gdx.files.internal("data/text_4.fnt"), true);
        number_big.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);


        // Each key is written only if absent, so values saved in earlier sessions survive. These
        // puts stay in memory until some setter calls flush, and every setter below does.
        prefs = Gdx.app.getPreferences("Cards");
        if (!prefs.contains("highScore")) {
            prefs.putInteger("highScore", 0);
        }
        if (!prefs.contains("color")) {
            prefs.putInteger("color", 0);
        }
        if (!prefs.contains("score")) {
            prefs.putInteger("score", 0);
        }
        if (!prefs.contains("mute")) {
            prefs.putBoolean("mute", false);
        }
        if (!prefs.contains("game_over")) {
            prefs.putBoolean("game_over", false);
        }
        if (!prefs.contains("code")) {
            prefs.putString("code", "");
        }
        if (!prefs.contains("ads")) {
            prefs.putBoolean("ads", false);
        }
        if (!prefs.contains("won")) {
            prefs.putBoolean("won", false);
        }
        if (!prefs.contains("adCount")) {
            prefs.putInteger("adCount", 0);
        }
        if (!prefs.contains("hide_time")) {
            prefs.putBoolean("hide_time", false);
        }
        if (!prefs.contains("hide_score")) {
            prefs.putBoolean("hide_score", false);
        }
        if (!prefs.contains("language")) {
            prefs.putString("none", "none");
        }

        // On a first launch no code is stored yet, so none of the ten codes match and the locale
        // branch decides. After that, the code saved by setLanguage is taken here directly.
        String lang = getLanguage();
        if (lang.equals("de")) {
            loadGerman();
        } else if (lang.equals("en")) {
            loadEnglish();
        } else if (lang.equals("fr")) {
            loadFrench();
        } else if (lang.equals("it")) {
            loadItalian();
        } else if (lang.equals("ru")) {
            loadRussian();
        } else if (lang.equals("ko")) {
            loadKorean();
        } else if (lang.equals("zh")) {
            loadChinese();
        } else if (lang.equals("ja")) {
            loadJapanese();
        } else if (lang.equals("pt")) {
            loadPortugese();
        } else if (lang.equals("es")) {
            loadSpanish();
        } else {
            // Locale.toString() gives a form such as "fr_FR", and the tests check substrings in
            // the order shown, so the first match wins. For "fr_FR" the de and es tests fail and
            // fr matches: French is loaded and "fr" is stored for the next launch. A locale that
            // matches none of the nine falls through to English.
            String loc = Locale.getDefault().toString();
            if (loc.contains("de")) {
                loadGerman();
                setLanguage("de");
            } else if (loc.contains("es")) {
                loadSpanish();
                setLanguage("es");
            } else if (loc.contains("fr")) {
                loadFrench();
                setLanguage("fr");
            } else if (loc.contains("it")) {
                loadItalian();
                setLanguage("it");
            } else if (loc.contains("ko")) {
                loadKorean();
                setLanguage("ko");
            } else if (loc.contains("zh")) {
                loadChinese();
                setLanguage("zh");
            } else if (loc.contains("pt")) {
                loadPortugese();
                setLanguage("pt");
            } else if (loc.contains("ja")) {
                loadJapanese();
                setLanguage("ja");
            } else if (loc.contains("ru")) {
                loadRussian();
                setLanguage("ru");
            } else {
                loadEnglish();
                setLanguage("en");
            }
        }

        // Must come after the loadX call because it measures the strings with the fonts that call
        // just created, and it also sets their texture filtering.
        setLength();

    }

    /**
     * Each setter writes one key and flushes straight away, so every change is persisted on its
     * own. Each needs load to have opened prefs first.
     */
    public static void setCode(String val) {
        prefs.putString("code", val);
        prefs.flush();
    }

    /**
     * Stores the value as given; the caller must compare it with getHighScore itself, since
     * nothing here keeps the larger one.
     */
    public static void setHighScore(int val) {
        prefs.putInteger("highScore", val);
        prefs.flush();
    }

    /**
     * Only persists the code. The visible strings change only when a loadX method and then
     * setLength are called, and load reads this code on the next start.
     */
    public static void setLanguage(String val) {
        prefs.putString("language", val);
        prefs.flush();
    }

    public static void setColor(int val) {
        prefs.putInteger("color", val);
        prefs.flush();
    }

    public static void setScore(int val) {
        prefs.putInteger("score", val);
        prefs.flush();
    }

    public static void setMute(boolean val) {
        prefs.putBoolean("mute", val);
        prefs.flush();
    }

    public static void setGameOver(boolean val) {
        prefs.putBoolean("game_over", val);
        prefs.flush();
    }

    /**
     * The only setter that works before load: it opens the store itself and seeds the key, so it
     * can be called early. The seeded value is then overwritten by the next line.
     */
    public static void setAds(boolean val) {
        if (prefs == null) {
            prefs = Gdx.app.getPreferences("Cards");
            if (!prefs.contains("ads")) {
                prefs.putBoolean("ads", false);
            }
        }
        prefs.putBoolean("ads", val);
        prefs.flush();
    }

    public static void setWon(boolean val) {
        prefs.putBoolean("won", val);
        prefs.flush();
    }

    public static void setHideScore(boolean val) {
        prefs.putBoolean("hide_score", val);
        prefs.flush();
    }

    public static void setHideTime(boolean val) {
        prefs.putBoolean("hide_time", val);
        prefs.flush();
    }


    /**
     * Stores the counter as given; incrementing or resetting it is left to the caller.
     */
    public static void setAdCounter(int val) {
        prefs.putInteger("adCount", val);
        prefs.flush();
    }

    /**
     * The getters read keys that load seeds, so after load each returns either the seeded default
     * or the last value a setter flushed.
     */
    public static String getCode() {
        return prefs.getString("code");
    }

    /**
     * Returns the stored language code that load compares against the ten codes it knows.
     */
    public static String getLanguage() {
        return prefs.getString("language");
    }

    public static boolean getGameOver() {
        return prefs.getBoolean("game_over");
    }

    public static boolean getMute() {
        return prefs.getBoolean("mute");
    }

    public static boolean getAds() {
        return prefs.getBoolean("ads");
    }

    public static boolean getWon() {
        return prefs.getBoolean("won");
    }

    public static boolean getHideTime() {
        return prefs.getBoolean("hide_time");
    }

    public static boolean getHideScore() {
        return prefs.getBoolean("hide_score");
    }

    /**
     * Reads the same highScore key that setHighScore writes; load seeds it with 0.
     */
    public static int getHighScore() {
        return prefs.getInteger("highScore");
    }

    public static int getColor() {
        return prefs.getInteger("color");
    }

    public static int getScore() {
        return prefs.getInteger("score");
    }

    public static int getAdCounter() {
        return prefs.getInteger("adCount");
    }

    /**
     * The Latin-script languages share three bitmap font files: font from text_2_big, font1 from
     * text2 and font3 from text_4. Every call creates new font objects and a new text array, and
     * setLength must follow so the widths and filtering match.
     */
    public static void loadGerman() {
        font = new BitmapFont(Gdx.files.internal("data/text_2_big.fnt"), true);
        font1 = new BitmapFont(Gdx.files.internal("data/text2.fnt"), true);
        font3 = new BitmapFont(Gdx.files.internal("data/text_4.fnt"), true);

        language = "SPRACHE";
        cards_left = "KARTEN";
        time = "ZEIT";
        score = "PUNKTE";
        settings = "OPTIONEN";
        color = "FARBE";
        sound = "SOUND";
        scoreboard = "ANZEIGE";
        code = "WERBUNG ENTFERNEN";
        ads_disabled = "WERBUNG ENTFERNT";
        restore = "WIEDERHERSTELLEN";
        leaderboard = "BESTENLISTE";
        quit = "SPIEL BEENDEN";
        new_game = "NEUES SPIEL";
        tutorial = "ANLEITUNG";
        menu = "MENÜ";
        how = "ANLEITUNG";
        game_won = "GEWONNEN!";
        game_over = "VERLOREN";
        your_score = "DEINE PUNKTZAHL";
        your_best = "DEINE BESTMARKE";
        new_highscore = "NEUE BESTMARKE!";
        submit = "VERGLEICHEN";
        over_left = " KARTEN ÜBRIG";

        // Rows follow the tutorial steps: greeting, the hand, the piles, ascending rule, rule of
        // ten going down, descending rule, rule of ten going up, closing. In rows 3 to 7, slot 2
        // holds the step's short title.
        text = new String[8][5];
        text[0][0] = "WILLKOMMEN!";
        text[0][1] = "98 CARDS";

        text[1][0] = "HIER SIND DEINE KARTEN";
        text[1][1] = "8 VON 98 KARTEN";

        text[2][0] = "LEG SIE AUF DIESE HAUFEN";
        text[2][1] = "EINEN VON DIESEN VIER HAUFEN";

        text[3][0] = "JEDE KARTE MUSS HÖHER SEIN";
        text[3][1] = "ALS DIE VORHERIGE";
        text[3][2] = "AUFSTEIGEND";

        text[4][0] = "IST DER WERT GENAU 10 KLEINER";
        text[4][1] = "KANNST DU RÜCKWÄRTS GEHEN";
        text[4][2] = "10-ER REGEL";

        text[5][0] = "JEDE KARTE MUSS KLEINER SEIN";
        text[5][1] = "ALS DIE VORHERIGE";
        text[5][2] = "ABSTEIGEND";

        text[6][0] = "IST DER WERT GENAU 10 HÖHER";
        text[6][1] = "KANNST DU RÜCKWÄRTS GEHEN";
        text[6][2] = "10-ER REGEL";

        text[7][0] = "LEGE SO VIELE KARTEN AB";
        text[7][1] = "WIE DU KANNST";
        text[7][2] = "VIEL GLÜCK";

    }

    /**
     * Uses the same three bitmap fonts as the other Latin-script languages; only the strings
     * differ.
     */
    public static void loadPortugese() {
        font = new BitmapFont(Gdx.files.internal("data/text_2_big.fnt"), true);
        font1 = new BitmapFont(Gdx.files.internal("data/text2.fnt"), true);
        font3 = new BitmapFont(Gdx.files.internal("data/text_4.fnt"), true);

        language = "IDIOMA";
        cards_left = "CARTÕES";
        time = "TEMPO";
        score = "PONTUAÇÃO";
        settings = "OPÇÕES";
        color = "COR";
        sound = "SOM";
        scoreboard = "TELA";
        code = "PROPAGANDAS";
        ads_disabled = "REMOVIDO";
        restore = "RESTAURAR COMPRA";
        leaderboard = "LEADERBOARD";
        quit = "SAIR";
        new_game = "NOVO JOGO";
        tutorial = "INSTRUÇÕES";
        menu = "MENU";
        how = "INSTRUÇÕES";
        game_won = "VOCÊ GANHOU!";
        game_over = "VOCÊ PERDEU!";
        your_score = "PONTUAÇÃO";
        your_best = "RECORDE";
        new_highscore = "RECORDE!";
        submit = "LEADERBOARD";
        over_left = " CARTAS RESTANTES";

        text = new String[8][5];
        text[0][0] = "BEM VINDO!";
        text[0][1] = "98 CARDS";

        text[1][0] = "AQUI ESTÃO SEUS CARTÕES";
        text[1][1] = "8 VON 98 KARTEN";

        text[2][0] = "COLOQUE-OS SOBRE ESSAS PILHAS";
        text[2][1] = "EINEN VON DIESEN VIER HAUFEN";

        text[3][0] = "CADA CARTÃO DEVE SER";
        text[3][1] = "SUPERIOR AO ANTERIOR";
        text[3][2] = "ASCENDENTE";

        text[4][0] = "VÁ PARA TRÁS, SE O VALOR";
        text[4][1] = "FOR EXATAMENTE 10 ABAIXO";
        text[4][2] = "REGRA DE 10";

        text[5][0] = "CADA CARTÃO DEVE SER";
        text[5][1] = "INFERIOR AO ANTERIOR";
        text[5][2] = "DESCENDENTE";

        text[6][0] = "VÁ PARA TRÁS, SE O VALOR";
        text[6][1] = "FOR EXATAMENTE 10 ACIMA";
        text[6][2] = "REGRA DE 10";

        text[7][0] = "COLOCAR O MÁXIMO";
        text[7][1] = "POSSÍVEL DE CARTAS";
        text[7][2] = "BOA SORTE";
    }

    /**
     * These fonts are generated from a TTF and hold only the glyphs in the characters string
     * below. Any Russian string added or changed here must use only characters from that string,
     * or those characters will not be drawn. One generator produces all three fonts before it is
     * disposed.
     */
    public static void loadRussian() {
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("data/russianfont.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = 39;
        parameter.flip = true;
        // every glyph the Russian texts need
        parameter.characters = "РOKВернутьсяназад,еслизначениевышеИдтиназад,еслизначение10нижеВосходящийнисходящийПоложитькакможнобольшекартудачиПравило10нижеКаждаякартадолжнабытьвышепредыдущейПоместитеихнаэтисвайВотвашикартыСброситьпокупкуОсталоськартЛидерыВосстановить покупкуУбрать рекламуКартыЯзыкВремяСчётНастройкиЦветЗвукЭкранВыходНоваяиграИнструкцииМенюВы выиграли!Вы проигралиДобро пожаловать98CARDS";
        font = generator.generateFont(parameter);

        // The border applies only to font1; the parameter is shared, so borderWidth is set back to
        // 0 below before font3 is generated.
        parameter.size = 20;
        parameter.borderWidth = 0.5f;
        font1 = generator.generateFont(parameter);

        parameter.size = 64;
        parameter.borderWidth = 0;
        // At size 64 this becomes font3, which setLength uses for the game_won and game_over
        // widths.
        font3 = generator.generateFont(parameter);

        generator.dispose(); // don't forget to dispose to avoid memory leaks!


        cards_left = "Карты";
        language = "Язык";
        time = "Время";
        score = "Счёт";
        settings = "Настройки";
        color = "Цвет";
        sound = "Звук";
        scoreboard = "Экран";
        code = "Убрать рекламу";
        ads_disabled = "Объявления удалены";
        restore = "Сбросить покупку";
        leaderboard = "Лидеры";
        quit = "Выход";
        new_game = "Новая игра";
        tutorial = "Инструкции";
        menu = "Меню";
        how = "Инструкции";
        game_won = "Вы выиграли!";
        game_over = "Вы проиграли!";
        your_score = "Счёт";
        your_best = "Рекорд";
        new_highscore = "Рекорд!";
        submit = "Лидеры";
        over_left = " Осталось карт";


        text = new String[8][5];
        text[0][0] = "Добро пожаловать!";
        text[0][1] = "98 CARDS";

        text[1][0] = "Вот ваши карты";
        text[1][1] = "8 VON 98 KARTEN";

        text[2][0] = "Поместите их на этих свай";
        text[2][1] = "EINEN VON DIESEN VIER HAUFEN";

        text[3][0] = "Каждая карта должна";
        text[3][1] = "быть выше предыдущей";
        text[3][2] = "Восходящий";

        text[4][0] = "Идти назад,";
        text[4][1] = "если значение 10 ниже";
        text[4][2] = "Правило 10";

        text[5][0] = "Каждая карта должна";
        text[5][1] = "быть ниже предыдущей";
        text[5][2] = "нисходящий";

        text[6][0] = "Вернуться назад,";
        text[6][1] = "если значение 10 выше";
        text[6][2] = "Правило 10";

        text[7][0] = "Положить как можно";
        text[7][1] = "больше карт";
        text[7][2] = "удачи";
    }

    /**
     * Same pattern as loadRussian, with sizes 39, 30 and 64 and no border. Japanese strings must
     * stay within the characters string, or the missing glyphs will not be drawn.
     */
    public static void loadJapanese() {
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("data/japanesefont.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = 39;
        parameter.flip = true;
        parameter.characters = "カードの値が前のカードよりも10だけ高い場合は、後ろに行くことができますカードの値が前のカードより10低い場合は、後ろに行くことができます可能な限り多くのカードを置くがんばろうルール10降順上昇すべてのカードは前のカードよりも低くなければなりませんすべてのカードは前のカードよりも高い必要がありますこれらの山にカードを置くあなたのカードはここにあります左のカードリーダーボード購入商品を復元する広告が削除されました広告を削除カードOK言語タイムスコア設定色サウンドディスプレイ終了する新しいゲーム説明メニュー勝利！敗北98CARDSようこそハイスコア";
        font = generator.generateFont(parameter);

        parameter.size = 30;
        font1 = generator.generateFont(parameter);

        // Only size changes between the three fonts, so they share one glyph set.
        parameter.size = 64;
        font3 = generator.generateFont(parameter);

        generator.dispose(); // don't forget to dispose to avoid memory leaks!


        cards_left = "カード";
        language = "言語";
        time = "タイム";
        score = "スコア";
        settings = "設定";
        color = "色";
        sound = "サウンド";
        scoreboard = "ディスプレイ";
        code = "広告を削除";
        ads_disabled = "広告が削除されました";
        restore = "購入商品を復元する";
        leaderboard = "リーダーボード";
        quit = "終了する";
        new_game = "新しいゲーム";

        tutorial = "説明";
        menu = "メニュー";
        how = "説明";
        game_won = "勝利！";
        game_over = "敗北！";
        your_score = "スコア";
        your_best = "ハイスコア";
        new_highscore = "ハイスコア!";
        submit = "リーダーボード";
        over_left = " 左のカード";


        text = new String[8][5];
        text[0][0] = "ようこそ!";
        text[0][1] = "98 CARDS";

        text[1][0] = "あなたのカードはここにあります";
        text[1][1] = "8 VON 98 KARTEN";

        text[2][0] = "これらの山にカードを置く";
        text[2][1] = "EINEN VON DIESEN VIER HAUFEN";

        text[3][0] = "すべてのカードは前のカード";
        text[3][1] = "よりも高い必要があります";
        text[3][2] = "上昇";

        text[4][0] = "カードの値が前のカードより10低";
        text[4][1] = "い場合は、後ろに行くことができます";
        text[4][2] = "ルール10";

        text[5][0] = "すべてのカードは前のカード";
        text[5][1] = "よりも低くなければなりません";
        text[5][2] = "降順";

        text[6][0] = "カードの値が前のカードよりも10だけ";
        text[6][1] = "高い場合は、後ろに行くことができます";
        text[6][2] = "ルール10";

        text[7][0] = "可能な限り多く";
        text[7][1] = "のカードを置く";
        text[7][2] = "がんばろう";
    }

    /**
     * Generated from the Chinese TTF at sizes 39, 36 and 64. Any new Chinese text needs its
     * characters added to the characters string below.
     */
    public static void loadChinese() {
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("data/chinesefont.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = 39;
        parameter.flip = true;
        parameter.characters = "每張卡必須低於以前的卡放下盡可能多的卡祝你好運出10張，您可以向後退如果一張卡片的值正好比上一張卡片高10張，你可以向後退規則10降序上升每張如果一張卡片的值正好比以前的卡片低卡必須高於以前的卡把卡放在這些堆上OK98CARDS時間評分語言設置顏色聲音顯示退出新游戲主界面說明你贏了！你輸了！最高分歡迎牌排行榜剩餘卡移除廣告已移除這些是你的卡廣告恢復購買";
        font = generator.generateFont(parameter);

        parameter.size = 36;
        font1 = generator.generateFont(parameter);

        parameter.size = 64;
        font3 = generator.generateFont(parameter);

        generator.dispose(); // don't forget to dispose to avoid memory leaks!


        cards_left = "牌";
        language = "語言";
        time = "時間";
        score = "評分";
        settings = "設置";
        color = "顏色";
        sound = "聲音";
        scoreboard = "顯示";
        code = "移除廣告";
        ads_disabled = "已移除廣告";
        restore = "恢復購買";
        leaderboard = "排行榜";
        quit = "退出";
        new_game = "新游戲";
        tutorial = "說明";
        menu = "主界面";
        how = "說明";
        game_won = "你贏了！";
        game_over = "你輸了！";
        your_score = "評分";
        your_best = "最高分";
        new_highscore = "最高分";
        submit = "排行榜";
        over_left = " 剩餘卡";


        // The Chinese rule lines are split across slots 0 and 1 to fit the width of each step.
        text = new String[8][5];
        text[0][0] = "歡迎!";
        text[0][1] = "98 CARDS";

        text[1][0] = "這些是你的卡";
        text[1][1] = "8 VON 98 KARTEN";

        text[2][0] = "把卡放在這些堆上";
        text[2][1] = "EINEN VON DIESEN VIER HAUFEN";

        text[3][0] = "每張卡必須";
        text[3][1] = "高於以前的卡";
        text[3][2] = "上升";

        text[4][0] = "如果一張卡片的值正好比以前的";
        text[4][1] = "卡片低10張，你可以向後退";
        text[4][2] = "規則10";

        text[5][0] = "每張卡必須低於";
        text[5][1] = "以前的卡";
        text[5][2] = "降序";

        text[6][0] = "如果一張卡片的值正好比上一張卡";
        text[6][1] = "片高出10張，您可以向後退";
        text[6][2] = "規則10";

        text[7][0] = "放下盡可";
        text[7][1] = "能多的卡";
        text[7][2] = "祝你好運";
    }

    /**
     * Generated from the Korean TTF. font and font1 are both size 39, so they are two separate
     * objects with identical settings, and font3 is size 64. New Korean text must use characters
     * from the string below.
     */
    public static void loadKorean() {
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("data/koreanfont.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = 39;
        parameter.flip = true;
        parameter.characters = "언어OK값이 카드보다 정확히 높으면 뒤로 이동할 수 있습니다값이 카드 아래 정확히  인 경우 뒤로 이동할 수 있습니다카드보다 낮아야합니다모든 카드는 이전가능한 한 많은 카드를 내려 놓으십시오규칙행운을 빕니다오름차순모든 카드는 이전 카드보다 높아야합니다98CARDS이 말뚝에 카드를 얹어 라여기에 당신의 카드가 있습니다환영합니다색카드메뉴남은 카드남은 시간점수설정음향화면 설정광고를 제거하다광고가 삭제되었습니다구매를 복원최고 점수리더종료새 게임튜토리얼승리하였습니다!패배하였습니다너의 점수높은 점수새로운 최고 점수비교 장 남았습니다.";
        font = generator.generateFont(parameter);

        parameter.size = 39;
        font1 = generator.generateFont(parameter);

        parameter.size = 64;
        font3 = generator.generateFont(parameter);

        generator.dispose(); // don't forget to dispose to avoid memory leaks!


        cards_left = "남은 카드";
        language = "언어";
        time = "남은 시간";
        score = "점수";
        settings = "설정";
        color = "색";
        sound = "음향";
        scoreboard = "화면 설정";
        code = "광고를 제거하다";
        ads_disabled = "광고가 삭제되었습니다";
        restore = "구매를 복원";
        leaderboard = "리더";
        quit = "종료";
        new_game = "새 게임";
        tutorial = "튜토리얼";
        menu = "메뉴";
        how = "튜토리얼";
        game_won = "승리하였습니다!";
        game_over = "패배하였습니다";
        your_score = "너의 점수";
        your_best = "높은 점수";
        new_highscore = "새로운 최고 점수!";
        submit = "비교";
        over_left = " 장 남았습니다";


        // Like the other languages, this replaces the whole text array, so no earlier language's
        // lines remain.
        text = new String[8][5];
        text[0][0] = "환영합니다!";
        text[0][1] = "98 CARDS";

        text[1][0] = "여기에 당신의 카드가 있습니다";
        text[1][1] = "8 VON 98 KARTEN";

        text[2][0] = "이 말뚝에 카드를 얹어 라";
        text[2][1] = "EINEN VON DIESEN VIER HAUFEN";

        text[3][0] = "모든 카드는";
        text[3][1] = "이전 카드보다 높아야합니다";
        text[3][2] = "오름차순";

        text[4][0] = "값이 카드 아래 정확히 10 인";
        text[4][1] = "경우 뒤로 이동할 수 있습니다";
        text[4][2] = "규칙 10";

        text[5][0] = "모든 카드는";
        text[5][1] = "이전 카드보다 낮아야합니다";
        text[5][2] = "하강하는";

        text[6][0] = "값이 카드보다 정확히 10 높으면";
        text[6][1] = "뒤로 이동할 수 있습니다";
        text[6][2] = "규칙 10";

        text[7][0] = "가능한 한 많은 카드를";
        text[7][1] = "내려 놓으십시오";
        text[7][2] = "행운을 빕니다";
    }

    /**
     * Same three bitmap fonts as the other Latin-script languages. Accented capitals such as À and
     * È must exist in those font files to be drawn.
     */
    public static void loadItalian() {
        font = new BitmapFont(Gdx.files.internal("data/text_2_big.fnt"), true);
        font1 = new BitmapFont(Gdx.files.internal("data/text2.fnt"), true);
        font3 = new BitmapFont(Gdx.files.internal("data/text_4.fnt"), true);

        cards_left = "CARTE";
        language = "LINGUA";
        time = "TEMPO";
        score = "PUNTI";
        settings = "OPZIONI";
        color = "COLORE";
        sound = "AUDIO";
        scoreboard = "DISPLAY";
        code = "RIMUOVI LA PUBBLICITÀ";
        ads_disabled = "PUBBLICITÀ RIMOSSA";
        restore = "RIPRISTINARE ACQUISTO";
        leaderboard = "LISTA PUNTEGGI";
        quit = "ESCI";
        new_game = "NUOVA PARTITA";
        tutorial = "ISTRUZIONI";
        menu = "MENU";
        how = "ISTRUZIONI";
        game_won = "VITTORIA!";
        game_over = "HAI PERSO!";
        your_score = "PUNTEGGIO";
        your_best = "RECORD DI PUNTI";
        new_highscore = "RECORD DI PUNTI!";
        submit = "CONFRONTA";
        over_left = " CARTE RIMASTE";

        text = new String[8][5];
        text[0][0] = "BENVENUTO!";
        text[0][1] = "98 CARDS";

        text[1][0] = "ECCO LE TUE CARTE";
        text[1][1] = "8 VON 98 KARTEN";

        text[2][0] = "METTILE SU QUESTO MAZZETTO";
        text[2][1] = "EINEN VON DIESEN VIER HAUFEN";

        text[3][0] = "OGNI CARTA DEVE AVERE VALORE";
        text[3][1] = "MAGGIORE DI QUELLA PRECEDENTE";
        text[3][2] = "CRECENDO";

        text[4][0] = "ANDARE INDIETRO SE IL VALORE";
        text[4][1] = "È ESATTAMENTE 10 SOTTO";
        text[4][2] = "REGOLA DEL 10";

        text[5][0] = "OGNI CARTA DEVE AVERE VALORE";
        text[5][1] = "MINORE DI QUELLA PRECEDENTE";
        text[5][2] = "DIMINUENDO";

        text[6][0] = "ANDARE INDIETRO SE IL VALORE";
        text[6][1] = "È ESATTAMENTE 10 PIÙ ALTO";
        text[6][2] = "REGOLA DEL 10";

        text[7][0] = "SCARTA PIÙ CARTE";
        text[7][1] = "CHE PUOI!";
        text[7][2] = "BUONA FORTUNA";
    }

    /**
     * Bitmap fonts as in loadEnglish. The French strings use accented capitals, which depend on
     * those files containing the glyphs.
     */
    public static void loadFrench() {
        font = new BitmapFont(Gdx.files.internal("data/text_2_big.fnt"), true);
        font1 = new BitmapFont(Gdx.files.internal("data/text2.fnt"), true);
        font3 = new BitmapFont(Gdx.files.internal("data/text_4.fnt"), true);

        cards_left = "CARTES";
        language = "LANGUE";
        time = "TEMPS";
        score = "SCORE";
        settings = "OPTIONS";
        color = "COULEUR";
        sound = "SON";
        scoreboard = "ÉCRAN";
        code = "RETIRER LES PUBS";
        ads_disabled = "PAS DE PUBLICITÉ";
        restore = "RESTAURER L'ACHAT";
        leaderboard = "LEADERBOARD";
        quit = "QUITTER";
        new_game = "NOUVEAU JEU";
        tutorial = "INSTRUCTIONS";
        menu = "MENU";
        how = "INSTRUCTIONS";
        game_won = "VICTOIRE!";
        game_over = "TU AS PERDU!";
        your_score = "SCORE";
        your_best = "RECORD";
        new_highscore = "NOUVEAU RECORD!";
        submit = "SOUMETTRE SCORE";
        over_left = " CARTES RESTANTES";

        text = new String[8][5];
        text[0][0] = "BIENVENUE!";
        text[0][1] = "98 CARDS";

        text[1][0] = "VOICI VOS CARTES";
        text[1][1] = "8 CARTES SUR 98";

        text[2][0] = "PLACEZ-LES SUR CES PILES";
        text[2][1] = "ON 1 OF THESE 4 PILES";

        text[3][0] = "CHAQUE CARTE DOIT ÊTRE";
        text[3][1] = "SUPÉRIEURE À LA PRÉCÉDENTE";
        text[3][2] = "PILE ASCENDANTE";

        text[4][0] = "ALLER EN ARRIÈRE, SI LA VALEUR";
        text[4][1] = "EST EXACTEMENT 10 INFÉRIEURE";
        text[4][2] = "RÈGLE DE 10";

        text[5][0] = "CHAQUE CARTE DOIT ÊTRE";
        text[5][1] = "INFÉRIEURE À LA PRÉCÉDENTE";
        text[5][2] = "PILE DESCENDANTE";

        text[6][0] = "ALLER EN ARRIÈRE, SI LA VALEUR";
        text[6][1] = "EST EXACTEMENT 10 SUPÉRIEURE";
        text[6][2] = "RÈGLE DE 10";

        text[7][0] = "DÈPOSEZ AUTANT DE CARTES";
        text[7][1] = "QUE POSSIBLE";
        text[7][2] = "BONNE CHANCE";
    }

    /**
     * Bitmap fonts as in loadEnglish; ¡ and accented capitals in the strings rely on the font
     * files having those glyphs.
     */
    public static void loadSpanish() {
        font = new BitmapFont(Gdx.files.internal("data/text_2_big.fnt"), true);
        font1 = new BitmapFont(Gdx.files.internal("data/text2.fnt"), true);
        font3 = new BitmapFont(Gdx.files.internal("data/text_4.fnt"), true);

        cards_left = "CARTAS";
        language = "IDIOMA";
        time = "TIEMPO";
        score = "PUNCTUACIÓN";
        settings = "OPCIONES";
        color = "COLOR";
        sound = "MÚSICA";
        scoreboard = "PANTALLA";
        code = "QUITAR ANUNCIOS";
        ads_disabled = "SIN ANUNCIOS";
        restore = "RESTAURAR COMPRA";
        leaderboard = "LEADERBOARD";
        quit = "CERRAR JUEGO";
        new_game = "NUEVO JUEGO";
        tutorial = "INSTRUCCIONES";
        menu = "MENÚ";
        how = "INSTRUCCIONES";
        game_won = "¡GANASTE!";
        game_over = "¡PERDISTE!";
        your_score = "PUNCTUACIÓN";
        your_best = "RECORD";
        new_highscore = "NUEVO RECORD!";
        submit = "COMPARAR";
        over_left = " CARTAS RESTANTES";

        text = new String[8][5];
        text[0][0] = "BIENVENIDA!";
        text[0][1] = "98 CARDS";

        text[1][0] = "AQUÍ ESTÁN TUS CARTAS";
        text[1][1] = "8 VON 98 KARTEN";

        text[2][0] = "PÓNGALOS EN ESTAS PILAS";
        text[2][1] = "EINEN VON DIESEN VIER HAUFEN";

        text[3][0] = "CADA CARTA TIENE QUE SER";
        text[3][1] = "MAYOR QUE LA ANTERIOR";
        text[3][2] = "PILA ASCENDENTE";

        text[4][0] = "PUEDE RETROCEDER SI EL VALOR";
        text[4][1] = "ES EXACTEMENTE 10 DEBAJO";
        text[4][2] = "REGLA DE 10";

        text[5][0] = "CADA CARTA TIENE QUE SER";
        text[5][1] = "MENOR QUE LA ANTERIOR";
        text[5][2] = "PILA DESCENDENTE";

        text[6][0] = "PUEDE RETROCEDER SI EL VALOR";
        text[6][1] = "ES EXACTEMENTE 10 ENCIMA";
        text[6][2] = "REGLA DE 10";

        text[7][0] = "PONER TANTAS CARTAS";
        text[7][1] = "COMO SEA POSIBLE";
        text[7][2] = "BUENA SUERTE";
    }

    /**
     * The default branch of load when no locale matches. It uses the same three bitmap fonts as
     * the other Latin-script languages.
     */
    public static void loadEnglish() {
        font = new BitmapFont(Gdx.files.internal("data/text_2_big.fnt"), true);
        font1 = new BitmapFont(Gdx.files.internal("data/text2.fnt"), true);
        font3 = new BitmapFont(Gdx.files.internal("data/text_4.fnt"), true);

        cards_left = "CARDS LEFT";
        language = "LANGUAGE";
        time = "TIME";
        score = "SCORE";
        settings = "SETTINGS";
        color = "COLOR";
        sound = "SOUND";
        scoreboard = "DISPLAY";
        code = "REMOVE ADS";
        ads_disabled = "ADS REMOVED";
        restore = "RESTORE PURCHASE";
        leaderboard = "LEADERBOARD";
        quit = "QUIT GAME";
        new_game = "NEW GAME";
        tutorial = "HOW TO PLAY";
        menu = "MENU";
        how = "HOW TO PLAY";
        game_won = "GAME WON!";
        game_over = "GAME OVER";
        your_score = "YOUR SCORE";
        your_best = "YOUR BEST";
        new_highscore = "NEW HIGHSCORE!";
        submit = "SUBMIT SCORE";
        over_left = " CARDS LEFT";

        // Slot layout matches the other languages: 8 steps, slots 0 and 1 for the lines, slot 2
        // for the title from step 3 on.
        text = new String[8][5];

        text[0][0] = "WELCOME!";
        text[0][1] = "98 CARDS";

        text[1][0] = "HERE ARE YOUR CARDS";
        text[1][1] = "8 OUT OF 98 CARDS";

        text[2][0] = "PLACE THEM ON THESE PILES";
        text[2][1] = "ON 1 OF THESE 4 PILES";

        text[3][0] = "EVERY CARD MUST BE HIGHER";
        text[3][1] = "THAN THE PREVIOUS ONE";
        text[3][2] = "ASCENDING PILE";

        text[4][0] = "YOU CAN GO BACKWARDS IF THE";
        text[4][1] = "VALUE IS EXACTLY 10 BELOW";
        text[4][2] = "RULE OF 10";

        text[5][0] = "EVERY CARD HAS TO BE LOWER";
        text[5][1] = "THAN THE PREVIOUS ONE";
        text[5][2] = "DESCENDING PILE";

        text[6][0] = "YOU CAN GO UP IF THE";
        text[6][1] = "VALUE IS EXACTLY 10 HIGHER";
        text[6][2] = "RULE OF 10";

        text[7][0] = "PUT DOWN AS MANY CARDS";
        text[7][1] = "AS POSSIBLE";
        text[7][2] = "GOOD LUCK";
        }

    /**
     * Measures each label with the font it is paired with here: settings and menu with font1,
     * game_won and game_over with font3, and all others with font. It stores the widths in the
     * length_ fields. over_left, your_best's neighbours outside this list and the tutorial text
     * get no stored width.
     */
    public static void setLength() {
        // One GlyphLayout is reused: each setText replaces the previous layout, so every width is
        // read immediately after its own setText call.
        GlyphLayout layout = new GlyphLayout();
        layout.setText(font1, settings);
        length_settings = layout.width;
        layout.setText(font1, menu);
        length_menu = layout.width;
        layout.setText(font, cards_left);
        length_cards_left = layout.width;
        layout.setText(font, language);
        length_language = layout.width;
        layout.setText(font, score);
        length_score = layout.width;
        layout.setText(font, time);
        length_time = layout.width;
        layout.setText(font, color);
        length_color = layout.width;
        layout.setText(font, sound);
        length_sound = layout.width;
        layout.setText(font, scoreboard);
        length_scoreboard = layout.width;
        layout.setText(font, code);
        length_code = layout.width;
        layout.setText(font, ads_disabled);
        length_ads_disabled = layout.width;
        layout.setText(font, restore);
        length_restore = layout.width;
        layout.setText(font, quit);
        length_quit = layout.width;
        layout.setText(font, leaderboard);
        length_leaderboard = layout.width;
        layout.setText(font, new_game);
        length_new = layout.width;
        layout.setText(font, tutorial);
        length_tutorial = layout.width;
        layout.setText(font, how);
        length_how = layout.width;
        layout.setText(font3, game_won);
        length_game_won = layout.width;
        layout.setText(font3, game_over);
        length_game_over = layout.width;
        layout.setText(font, new_highscore);
        length_new_highscore = layout.width;
        layout.setText(font, your_score);
        length_your_score = layout.width;
        layout.setText(font, your_best);
        length_your_best = layout.width;
        layout.setText(font, submit);
        length_submit = layout.width;


        // The loadX methods create their fonts without filtering, so this is where the active
        // fonts get Linear filtering; skipping setLength after a language switch would leave both
        // widths and filtering out of date.
        font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        font1.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        font3.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
    }

    /**
     * Releases the atlas (and with it every region), all six sounds, the five language fonts, the
     * three current text fonts and the three number fonts. It needs load to have run, and the
     * fields still point to disposed objects afterwards, so load must run again before any reuse.
     */
    public static void dispose() {
        atlas.dispose();
        win.dispose();
        for (Sound s : sounds) {
            s.dispose();
        }
        for (BitmapFont f : languages) {
            f.dispose();
        }
        font.dispose();
        font1.dispose();
        font3.dispose();
        number_font.dispose();
        number_black.dispose();
        number_big.dispose();
    }
}
