package com.zenvilio.truthordare2015;

public final class R {
    public static final class array {
        public static final int backgrounds=0x7f060003;
        public static final int backgroundvalues=0x7f060004;
        public static final int questionratings=0x7f060002;
        public static final int questions=0x7f060000;
        public static final int questions2=0x7f060001;
        public static final int questionsources=0x7f060005;
        public static final int questionsourcevalues=0x7f060006;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int bubbles=0x7f020000;
        public static final int d=0x7f020001;
        public static final int dare=0x7f020002;
        public static final int darkmetaltexture=0x7f020003;
        public static final int del=0x7f020004;
        public static final int empty=0x7f020005;
        public static final int fsymbol30=0x7f020006;
        public static final int hearts=0x7f020007;
        public static final int icon=0x7f020008;
        public static final int metalplate=0x7f020009;
        public static final int metaltexture=0x7f02000a;
        public static final int mfsymbols30=0x7f02000b;
        public static final int msymbol30=0x7f02000c;
        public static final int random=0x7f02000d;
        public static final int skip=0x7f02000e;
        public static final int t=0x7f02000f;
        public static final int tod=0x7f020010;
        public static final int truth=0x7f020011;
        public static final int twilight=0x7f020012;
    }
    public static final class id {
        public static final int FrameLayout01=0x7f090008;
        public static final int LinearLayout01=0x7f090004;
        public static final int RadioGroup01=0x7f090000;
        public static final int RadioGroup02=0x7f090027;
        public static final int ScrollView01=0x7f090017;
        public static final int TextView01=0x7f09000a;
        public static final int TextView02=0x7f09001f;
        public static final int TextView03=0x7f09001d;
        public static final int btnAdd=0x7f09000e;
        public static final int btnBegin=0x7f09000f;
        public static final int btnCancel=0x7f090006;
        public static final int btnChangeQuestion=0x7f090024;
        public static final int btnDare=0x7f090011;
        public static final int btnDelete=0x7f090016;
        public static final int btnDone=0x7f090025;
        public static final int btnOK=0x7f090005;
        public static final int btnRandom=0x7f090012;
        public static final int btnSave=0x7f09002d;
        public static final int btnShare=0x7f090033;
        public static final int btnSkip=0x7f090013;
        public static final int btnTruth=0x7f090010;
        public static final int chkEnableSounds=0x7f090021;
        public static final int chkEnabled=0x7f090030;
        public static final int chkRatedG=0x7f090019;
        public static final int chkRatedPG=0x7f09001a;
        public static final int chkRatedR=0x7f09001b;
        public static final int chkRatedX=0x7f09001c;
        public static final int chkRemoveAsked=0x7f090020;
        public static final int imgBackground=0x7f090009;
        public static final int imgGender=0x7f090014;
        public static final int imgSex=0x7f09002e;
        public static final int imgTruthOrDare=0x7f090022;
        public static final int lvList=0x7f090007;
        public static final int lvPlayers=0x7f09000d;
        public static final int lvQuestions=0x7f090032;
        public static final int mnuClearIgnore=0x7f090036;
        public static final int mnuHelp=0x7f09003a;
        public static final int mnuInstructions=0x7f090037;
        public static final int mnuPreferences=0x7f090039;
        public static final int mnuReleaseNotes=0x7f090038;
        public static final int mnuUserQuestions=0x7f090035;
        public static final int mnuVariables=0x7f090034;
        public static final int rbFemale=0x7f090002;
        public static final int rbMale=0x7f090001;
        public static final int rbRandom=0x7f09000b;
        public static final int rbRoundRobin=0x7f09000c;
        public static final int rdoDare=0x7f090029;
        public static final int rdoEitherGender=0x7f09002a;
        public static final int rdoFemale=0x7f09002b;
        public static final int rdoMale=0x7f09002c;
        public static final int rdoTruth=0x7f090028;
        public static final int spnBackground=0x7f09001e;
        public static final int spnQuestionSource=0x7f090018;
        public static final int spnRating=0x7f090026;
        public static final int tvName=0x7f090015;
        public static final int tvQuestion=0x7f090031;
        public static final int txtName=0x7f090003;
        public static final int txtQuestion=0x7f090023;
        public static final int txtRating=0x7f09002f;
    }
    public static final class layout {
        public static final int adduserdialog=0x7f030000;
        public static final int listlayout=0x7f030001;
        public static final int main=0x7f030002;
        public static final int option=0x7f030003;
        public static final int playeritem=0x7f030004;
        public static final int preferences_layout=0x7f030005;
        public static final int question=0x7f030006;
        public static final int questioneditorlayout=0x7f030007;
        public static final int questionignoreitem=0x7f030008;
        public static final int questionitem=0x7f030009;
        public static final int userquestions=0x7f03000a;
    }
    public static final class menu {
        public static final int editormenu=0x7f080000;
        public static final int mainmenu=0x7f080001;
        public static final int preferencesmenu=0x7f080002;
        public static final int user_defined_questions_menu=0x7f080003;
    }
    public static final class raw {
        public static final int aaaah=0x7f050000;
        public static final int ahhh=0x7f050001;
        public static final int jeopardy=0x7f050002;
        public static final int kiss=0x7f050003;
    }
    public static final class string {
        public static final int app_name=0x7f07000f;
        public static final int disclaimer=0x7f070001;
        public static final int instructions=0x7f070010;
        public static final int pref_background=0x7f070009;
        public static final int pref_displayg=0x7f070005;
        public static final int pref_displaypg=0x7f070006;
        public static final int pref_displayr=0x7f070007;
        public static final int pref_displayx=0x7f070008;
        public static final int pref_enableplayerskip=0x7f07000e;
        public static final int pref_questionmode=0x7f07000c;
        public static final int pref_removerepeats=0x7f07000b;
        public static final int pref_removerplayerrepeats=0x7f07000d;
        public static final int pref_sound=0x7f07000a;
        public static final int preferenceshelp=0x7f070003;
        public static final int releasenotes=0x7f070011;
        public static final int share_email=0x7f070000;
        public static final int sharing_help=0x7f070004;
        public static final int variablelist=0x7f070002;
    }
    public static final class xml {
        public static final int preferences=0x7f040000;
    }
}
