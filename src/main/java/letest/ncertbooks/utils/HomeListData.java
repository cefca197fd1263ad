/*
 * Holds the app's fixed catalogue of numeric category ids and their titles in static collections,
 * each built the first time a getter finds it missing. textBooksData maps a parent id to an
 * ordered map of child ids and titles. hashMaps maps an id to a PublisherModel,
 * hashMapsChapterWise maps an id to a list of PublisherModels, and homeIdsArrayList fixes the
 * order of ids, every one of which is a key in hashMaps. getHomeIdsArrayList and the ClassModel
 * getters rebuild on every call. Each getter returns the shared instance, so all callers see, and
 * can change, the same static state.
 */
package letest.ncertbooks.utils;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import letest.ncertbooks.model.ClassModel;
import letest.ncertbooks.model.PublisherModel;

/**
 * Every member is static, so the class is used without an instance and its collections last as
 * long as the class stays loaded.
 */
public class HomeListData {

    /**
     * Stays null until getFullHomedata or addInitHomeListDataHasMap runs. It is public, so any
     * code can replace or mutate it. A key need not equal the id inside its model: key 510 holds a
     * model built with 512.
     */
    public static HashMap<Integer, PublisherModel> hashMaps;
    /**
     * Filled by initHashMapsChapterWise with lists for ids 4682 and 4707 only, so get returns null
     * for every other id.
     */
    public static HashMap<Integer, ArrayList<PublisherModel>> hashMapsChapterWise;
    /**
     * Created once when the class loads and then only cleared and refilled in place. Every
     * reference handed out is therefore the same list object.
     */
    private static ArrayList<Integer> homeIdsArrayList = new ArrayList<>();
    /**
     * Stays null until one of the daily-update getters first needs it.
     */
    private static HashMap<Integer, String> dailyUpdateCategories;
    /**
     * Holds whichever list the most recent ClassModel getter built. Each getter overwrites it with
     * a fresh list, and nothing in this class reads it back.
     */
    private static List<ClassModel> classModels;

    // Parent category id -> (sub category id -> title)
    @SuppressLint("UseSparseArrays")
    private static HashMap<Integer, LinkedHashMap<Integer, String>> textBooksData = new HashMap<>();

    /**
     * Neither value is final, so any code can reassign it at runtime; KVS_CBSE_WORKSHEETS below is
     * final and cannot be.
     */
    public static int BOARD_10_CAT_ID = 484;
    public static int BOARD_12_CAT_ID = 517;
    /**
     * The KVS CBSE Worksheets category, listed in homeIdsArrayList and hashMaps.
     */
    public static final int KVS_CBSE_WORKSHEETS = 28583;

    /**
     * Rebuilds textBooksData so that each parent id points to a LinkedHashMap of child id to
     * title. Iterating a child map returns titles in the exact order they are put here, not sorted
     * by id or by title.
     */
    public static void addAllClassesData() {
        // Clearing first drops any keys a caller added to the live map returned by getHomeAllData.
        // After the call the map holds exactly the 29 parents below.
        textBooksData.clear();
        // Child ids 390 to 401 run from Class XII down to Class I, one id per title, so iteration
        // starts at the highest class.
        LinkedHashMap<Integer, String> classmap = new LinkedHashMap<>();
        classmap.put(390, "Class XII");
        classmap.put(391, "Class XI");
        classmap.put(392, "Class X");
        classmap.put(393, "Class IX");
        classmap.put(394, "Class VIII");
        classmap.put(395, "Class VII");
        classmap.put(396, "Class VI");
        classmap.put(397, "Class V");
        classmap.put(398, "Class IV");
        classmap.put(399, "Class III");
        classmap.put(400, "Class II");
        classmap.put(401, "Class I");
        textBooksData.put(387, classmap);

        // A parent may have a single child, as 7059 does with 7064. Code that iterates the
        // children then sees one entry.
        LinkedHashMap<Integer, String> classmap1 = new LinkedHashMap<>();
        classmap1.put(7064, "Class VIII");
        textBooksData.put(7059, classmap1);

        LinkedHashMap<Integer, String> classmap2 = new LinkedHashMap<>();
        classmap2.put(552, "Class XII");
        classmap2.put(553, "Class XI");
        classmap2.put(554, "Class X");
        classmap2.put(555, "Class IX");
        classmap2.put(556, "Class VIII");
        classmap2.put(557, "Class VII");
        classmap2.put(558, "Class VI");
        classmap2.put(559, "Class V");
        classmap2.put(560, "Class IV");
        classmap2.put(561, "Class III");
        classmap2.put(562, "Class II");
        classmap2.put(563, "Class I");
        textBooksData.put(388, classmap2);

        LinkedHashMap<Integer, String> classmap3 = new LinkedHashMap<>();
        classmap3.put(702, "Class XII");
        classmap3.put(703, "Class XI");
        classmap3.put(704, "Class X");
        classmap3.put(705, "Class IX");
        classmap3.put(706, "Class VIII");
        classmap3.put(707, "Class VII");
        classmap3.put(708, "Class VI");
        classmap3.put(709, "Class V");
        classmap3.put(710, "Class IV");
        classmap3.put(711, "Class III");
        classmap3.put(712, "Class II");
        classmap3.put(713, "Class I");
        textBooksData.put(389, classmap3);

        LinkedHashMap<Integer, String> classmap4 = new LinkedHashMap<>();
        // Child 510 under parent 505 is also a home id and a key in hashMaps, so one id can be
        // reached both as a child here and as a home entry.
        classmap4.put(506, "Class XII");
        classmap4.put(507, "Class XI");
        classmap4.put(508, "Class X");
        classmap4.put(509, "Class IX");
        classmap4.put(510, "Class VIII");
        classmap4.put(511, "Class VII");
        classmap4.put(512, "Class VI");
        classmap4.put(513, "Class V");
        classmap4.put(514, "Class IV");
        classmap4.put(515, "Class III");
        classmap4.put(516, "Class II");
        classmap4.put(517, "Class I");
        textBooksData.put(505, classmap4);

        LinkedHashMap<Integer, String> classmap5 = new LinkedHashMap<>();
        classmap5.put(792, "Class XII");
        classmap5.put(795, "Class XI");
        classmap5.put(796, "Class X");
        classmap5.put(1306, "Class IX");
        classmap5.put(1308, "Class VIII");
        classmap5.put(1310, "Class VII");
        textBooksData.put(790, classmap5);

        LinkedHashMap<Integer, String> classmap6 = new LinkedHashMap<>();
        // 804 "Part II" is inserted before 803 "Part I", so iteration yields Part II first even
        // though its id is the higher one.
        classmap6.put(804, "Part II");
        classmap6.put(803, "Part I");
        textBooksData.put(802, classmap6);

        LinkedHashMap<Integer, String> classmap7 = new LinkedHashMap<>();
        classmap7.put(1312, "Class X");
        classmap7.put(1313, "Class IX");
        classmap7.put(1314, "Class VIII");
        classmap7.put(1315, "Class VII");
        classmap7.put(1316, "Class VI");
        textBooksData.put(996, classmap7);

        LinkedHashMap<Integer, String> classmap8 = new LinkedHashMap<>();
        classmap8.put(1007, "Class X");
        classmap8.put(1341, "Class IX");
        textBooksData.put(998, classmap8);

        LinkedHashMap<Integer, String> classmap9 = new LinkedHashMap<>();
        classmap9.put(1011, "Class XII");
        classmap9.put(1465, "Class XI");
        classmap9.put(1473, "Class X");
        classmap9.put(1476, "Class IX");
        classmap9.put(1479, "Class VIII");
        classmap9.put(1480, "Class VII");
        classmap9.put(1481, "Class VI");
        textBooksData.put(1002, classmap9);

        LinkedHashMap<Integer, String> classmap10 = new LinkedHashMap<>();
        classmap10.put(1005, "Class XII");
        classmap10.put(1429, "Class X");
        textBooksData.put(997, classmap10);

        LinkedHashMap<Integer, String> classmap11 = new LinkedHashMap<>();
        classmap11.put(2662, "Class XII");
        classmap11.put(2665, "Class XI");
        textBooksData.put(2661, classmap11);

        LinkedHashMap<Integer, String> classmap12 = new LinkedHashMap<>();
        classmap12.put(2671, "Class XI");
        textBooksData.put(2668, classmap12);

        LinkedHashMap<Integer, String> classmap13 = new LinkedHashMap<>();
        classmap13.put(2674, "Class XI");
        textBooksData.put(2669, classmap13);

        LinkedHashMap<Integer, String> classmap14 = new LinkedHashMap<>();
        classmap14.put(2652, "Class XII");
        classmap14.put(2659, "Class XI");
        classmap14.put(2685, "Class X");
        classmap14.put(2762, "Class IX");
        classmap14.put(2765, "Class VIII");
        classmap14.put(2768, "Class VI");
        textBooksData.put(2651, classmap14);

        LinkedHashMap<Integer, String> classmap15 = new LinkedHashMap<>();
        classmap15.put(2698, "Class XII");
        classmap15.put(2713, "Class XI");
        classmap15.put(2725, "Class X");
        classmap15.put(2728, "Class IX");
        classmap15.put(2731, "Class VIII");
        classmap15.put(2734, "Class VI");
        textBooksData.put(2688, classmap15);

        LinkedHashMap<Integer, String> classmap16 = new LinkedHashMap<>();
        classmap16.put(2737, "Class XII");
        classmap16.put(2742, "Class XI");
        classmap16.put(2747, "Class X");
        classmap16.put(2750, "Class IX");
        classmap16.put(2753, "Class VIII");
        classmap16.put(2756, "Class VII");
        classmap16.put(2759, "Class VI");
        textBooksData.put(2736, classmap16);

        LinkedHashMap<Integer, String> classmap17 = new LinkedHashMap<>();
        classmap17.put(2690, "Class XII");
        classmap17.put(2691, "Class XI");
        classmap17.put(2692, "Class X");
        classmap17.put(2693, "Class IX");
        classmap17.put(2694, "Class VIII");
        classmap17.put(2695, "Class VII");
        classmap17.put(2696, "Class VI");
        textBooksData.put(2689, classmap17);

        LinkedHashMap<Integer, String> classmap18 = new LinkedHashMap<>();
        classmap18.put(2677, "Class XII");
        classmap18.put(2678, "Class XI");
        classmap18.put(2679, "Class X");
        classmap18.put(2680, "Class IX");
        classmap18.put(2681, "Class VIII");
        classmap18.put(2682, "Class VII");
        classmap18.put(2683, "Class VI");
        textBooksData.put(2676, classmap18);

        LinkedHashMap<Integer, String> classmap19 = new LinkedHashMap<>();
        classmap19.put(1009, "Class XII");
        // 1378 "Class X" is inserted before 1575 "Class XI", so this parent iterates as XII, X,
        // XI, IX, VIII, VII, VI rather than in strict class order.
        classmap19.put(1378, "Class X");
        classmap19.put(1575, "Class XI");
        classmap19.put(1576, "Class IX");
        classmap19.put(1577, "Class VIII");
        classmap19.put(1578, "Class VII");
        classmap19.put(1579, "Class VI");
        textBooksData.put(1000, classmap19);

        LinkedHashMap<Integer, String> classmap20 = new LinkedHashMap<>();
        // One child id, 4926, covers the combined title "Class XI-XII", so the two classes cannot
        // be told apart by id under this parent.
        classmap20.put(4926, "Class XI-XII");
        classmap20.put(4927, "Class X");
        classmap20.put(4928, "Class IX");
        classmap20.put(4929, "Class VIII");
        classmap20.put(4930, "Class VII");
        textBooksData.put(4925, classmap20);

        // Parents 4517, 4548, 4541, 4614, 4667 and 4555 each split into a Notes child and an MCQ
        // child. Their Notes child ids (4518, 4549, 4542, 4615, 4668, 4556) are also keys in
        // hashMaps.
        LinkedHashMap<Integer, String> classmap21 = new LinkedHashMap<>();
        classmap21.put(4518, "Notes");
        classmap21.put(4519, "MCQ");
        textBooksData.put(4517, classmap21);

        LinkedHashMap<Integer, String> classmap22 = new LinkedHashMap<>();
        classmap22.put(4549, "Notes");
        classmap22.put(4550, "MCQ");
        textBooksData.put(4548, classmap22);

        LinkedHashMap<Integer, String> classmap23 = new LinkedHashMap<>();
        classmap23.put(4542, "Notes");
        classmap23.put(4543, "MCQ");
        textBooksData.put(4541, classmap23);

        LinkedHashMap<Integer, String> classmap24 = new LinkedHashMap<>();
        // Parents 4682 and 4707 list the years 2017 down to 2005 in that order. Both ids also key
        // a list in hashMapsChapterWise and a model in hashMaps.
        classmap24.put(4683, "2017");
        classmap24.put(4685, "2016");
        classmap24.put(4686, "2015");
        classmap24.put(4687, "2014");
        classmap24.put(4688, "2013");
        classmap24.put(4689, "2012");
        classmap24.put(4690, "2011");
        classmap24.put(4691, "2010");
        classmap24.put(4692, "2009");
        classmap24.put(4693, "2008");
        classmap24.put(4694, "2007");
        classmap24.put(4695, "2006");
        classmap24.put(4696, "2005");
        textBooksData.put(4682, classmap24);

        LinkedHashMap<Integer, String> classmap25 = new LinkedHashMap<>();
        classmap25.put(4615, "Notes");
        classmap25.put(4616, "MCQ");
        textBooksData.put(4614, classmap25);

        LinkedHashMap<Integer, String> classmap26 = new LinkedHashMap<>();
        classmap26.put(4668, "Notes");
        classmap26.put(4669, "MCQ");
        textBooksData.put(4667, classmap26);

        LinkedHashMap<Integer, String> classmap27 = new LinkedHashMap<>();
        classmap27.put(4556, "Notes");
        classmap27.put(4557, "MCQ");
        textBooksData.put(4555, classmap27);

        LinkedHashMap<Integer, String> classmap28 = new LinkedHashMap<>();
        classmap28.put(4709, "2017");
        classmap28.put(4711, "2016");
        classmap28.put(4713, "2015");
        classmap28.put(4714, "2014");
        classmap28.put(4715, "2013");
        classmap28.put(4716, "2012");
        classmap28.put(4717, "2011");
        classmap28.put(4718, "2010");
        classmap28.put(4720, "2009");
        classmap28.put(4721, "2008");
        classmap28.put(4722, "2007");
        classmap28.put(4723, "2006");
        classmap28.put(4724, "2005");
        textBooksData.put(4707, classmap28);
    }

    @SuppressLint("UseSparseArrays")
    private static void addDailyUpdateCategory() {
        dailyUpdateCategories = new HashMap<>();
        dailyUpdateCategories.put(4913, "IIT-JEE");
        dailyUpdateCategories.put(4914, "NEET");
        dailyUpdateCategories.put(4915, "Olympiad");
        dailyUpdateCategories.put(4916, "Entrance Exams");
        dailyUpdateCategories.put(4917, "School Admissions");
        dailyUpdateCategories.put(4918, "Class 12");
        dailyUpdateCategories.put(4919, "Class 11");
        dailyUpdateCategories.put(4920, "Class 10");
        dailyUpdateCategories.put(4921, "Class 9");
        dailyUpdateCategories.put(4922, "Class 8");
        dailyUpdateCategories.put(4923, "Class 7");
        dailyUpdateCategories.put(4924, "Class 6");
        // Two ids, 4982 and 999, share the title "Miscellaneous", so a title does not identify a
        // single id. The map ends with 14 keys.
        dailyUpdateCategories.put(4982, "Miscellaneous");
        dailyUpdateCategories.put(999, "Miscellaneous");
    }

    /**
     * Empties the shared list and appends 25 ids in a fixed order. Because the list object is
     * kept, any reference obtained earlier sees the new contents.
     */
    public static void addHomeIdsArrayList() {
        homeIdsArrayList.clear();

        // Each id appended here is a key that addInitHomeListDataHasMap puts into hashMaps, so
        // looking a home id up there returns a model. A home id added here without a matching put
        // there would make that lookup return null.
        homeIdsArrayList.add(45224);
        homeIdsArrayList.add(510);
        homeIdsArrayList.add(1479);
        homeIdsArrayList.add(2765);
        homeIdsArrayList.add(2753);
        homeIdsArrayList.add(1577);
        homeIdsArrayList.add(2694);
        homeIdsArrayList.add(2681);
        homeIdsArrayList.add(16829);
        homeIdsArrayList.add(16799);
        homeIdsArrayList.add(7079);
        homeIdsArrayList.add(11688);
        homeIdsArrayList.add(1275);
        homeIdsArrayList.add(4929);
        homeIdsArrayList.add(1314);
        homeIdsArrayList.add(1308);
        homeIdsArrayList.add(3822);
        homeIdsArrayList.add(8799);
        homeIdsArrayList.add(25609);
        homeIdsArrayList.add(KVS_CBSE_WORKSHEETS);
        homeIdsArrayList.add(13662);
        homeIdsArrayList.add(39968);
        homeIdsArrayList.add(28672);
        homeIdsArrayList.add(18091);
        homeIdsArrayList.add(8398);
    }

    /**
     * Rebuilds on every call instead of lazily. Changes a caller makes to the returned list, such
     * as sorting or removing, last only until the next call, and every holder of the list sees
     * them until then.
     */
    @SuppressLint("UseSparseArrays")
    public static ArrayList<Integer> getHomeIdsArrayList() {
        addHomeIdsArrayList();
        return homeIdsArrayList;
    }

    /**
     * Returns a new three-element list on each call, with the initial capacity equal to the
     * element count. Lists returned earlier are separate objects and are not changed when this
     * runs again.
     */
    public static List<ClassModel> getClassModels() {
        classModels = new ArrayList<>(3);
        classModels.add(new ClassModel(8400, "ENGLISH"));
        classModels.add(new ClassModel(8413, "HINDI"));
        classModels.add(new ClassModel(8426, "URDU"));

        return classModels;
    }

    /**
     * Id 512 is the id inside the model that hashMaps stores under key 510 ("NCERT Solution"). It
     * is the same number used for the ENGLISH choice here.
     */
    public static List<ClassModel> getNcertSolutionClassModels() {
        classModels = new ArrayList<>(2);
        classModels.add(new ClassModel(512, "ENGLISH"));
        classModels.add(new ClassModel(5664, "HINDI"));
        return classModels;
    }

    /**
     * Id 1481 matches the model stored under key 1479 ("NCERT Notes") in hashMaps.
     */
    public static List<ClassModel> getNcertNoteClassModels() {
        classModels = new ArrayList<>(2);
        classModels.add(new ClassModel(1481, "ENGLISH"));
        classModels.add(new ClassModel(2808, "HINDI"));
        return classModels;
    }

    /**
     * Id 2771 matches the model stored under key 2765 ("NCERT Exemplar Books"). 2734 is also the
     * "Class VI" child of parent 2688 in textBooksData.
     */
    public static List<ClassModel> getNcertExemplarBooksModels() {
        classModels = new ArrayList<>(2);
        classModels.add(new ClassModel(2771, "ENGLISH"));
        classModels.add(new ClassModel(2734, "HINDI"));
        return classModels;
    }

    /**
     * The labels here are OLD BOOKS and NEW BOOKS rather than languages; otherwise it behaves like
     * the getters above. 4930 is also the "Class VII" child of parent 4925 in textBooksData.
     */
    public static List<ClassModel> getNcertCompetativeBooksModels() {
        classModels = new ArrayList<>(2);
        classModels.add(new ClassModel(4930, "OLD BOOKS"));
        classModels.add(new ClassModel(14362, "NEW BOOKS"));
        return classModels;
    }

    /**
     * Follows the same pattern as getClassModels; only the three ids differ between the year-named
     * getters. Each call builds a new list and overwrites classModels.
     */
    public static List<ClassModel> getNcertClassModels_2020_21() {
        classModels = new ArrayList<>(3);
        classModels.add(new ClassModel(18098, "ENGLISH"));
        classModels.add(new ClassModel(18203, "HINDI"));
        classModels.add(new ClassModel(18382, "URDU"));
        return classModels;
    }

    public static List<ClassModel> getNcertClassModels_2021_22() {
        classModels = new ArrayList<>(3);
        classModels.add(new ClassModel(28679, "ENGLISH"));
        classModels.add(new ClassModel(28692, "HINDI"));
        classModels.add(new ClassModel(28666, "URDU"));
        return classModels;
    }

    public static List<ClassModel> getNcertClassModels_2022_23() {
        classModels = new ArrayList<>(3);
        classModels.add(new ClassModel(39972, "ENGLISH"));
        classModels.add(new ClassModel(40184, "HINDI"));
        classModels.add(new ClassModel(40482, "URDU"));
        return classModels;
    }

    public static List<ClassModel> getNcertClassModels_2023_24() {
        classModels = new ArrayList<>(3);
        classModels.add(new ClassModel(45231, "ENGLISH"));
        classModels.add(new ClassModel(45366, "HINDI"));
        classModels.add(new ClassModel(45578, "URDU"));
        return classModels;
    }

    /**
     * Returns null for any id outside the 14 keys. The int argument is autoboxed to Integer for
     * the lookup.
     */
    public static String getDailyUpdateCategory(int id) {
        if (dailyUpdateCategories == null) {
            addDailyUpdateCategory();
        }
        return dailyUpdateCategories.get(id);
    }

    public static Set<Integer> getDailyUpdateCategoryIds() {
        if (dailyUpdateCategories == null) {
            addDailyUpdateCategory();
        }
        // The key set is a live view of the backing HashMap. Removing an id through it also
        // removes that title from the map, and calling add on it throws
        // UnsupportedOperationException.
        return dailyUpdateCategories.keySet();
    }

    /**
     * textBooksData is initialised at its declaration, so only emptiness is checked, never null.
     * The live map is returned, so if a caller clears it, the next call rebuilds all 29 parents.
     */
    public static HashMap<Integer, LinkedHashMap<Integer, String>> getHomeAllData() {
        if (textBooksData.size() == 0) {
            addAllClassesData();
        }
        return textBooksData;
    }

    public static HashMap<Integer, PublisherModel> getFullHomedata() {
        // A null or empty map triggers a rebuild. The rebuild assigns a new HashMap, so references
        // obtained before it keep pointing at the old map.
        if (hashMaps == null || hashMaps.size() == 0) {
            addInitHomeListDataHasMap();
        }
        return hashMaps;
    }

    public static HashMap<Integer, ArrayList<PublisherModel>> getChapterWiseData() {
        // Like getFullHomedata, a rebuild here swaps in a new map instead of refilling the old
        // one.
        if (hashMapsChapterWise == null || hashMapsChapterWise.size() == 0)
            initHashMapsChapterWise();

        return hashMapsChapterWise;
    }

    public static void initHashMapsChapterWise() {
        // Replaces the field with a new map holding two lists of three models each. The keys 4682
        // and 4707 are the two year-list parents in textBooksData.
        hashMapsChapterWise = new HashMap<>();
        ArrayList<PublisherModel> mathsChaptersMcq = new ArrayList<>();
        // The value false is autoboxed once and passed as the last argument to all six models. All
        // six also share the same third argument and a fourth argument of 0.
        Boolean moreCcq = false;
        mathsChaptersMcq.add(new PublisherModel(7037, "Mathematics", 2131231965, 0, moreCcq));
        mathsChaptersMcq.add(new PublisherModel(7038, "Physics", 2131231965, 0, moreCcq));
        mathsChaptersMcq.add(new PublisherModel(7039, "Chemistry", 2131231965, 0, moreCcq));

        hashMapsChapterWise.put(4682, mathsChaptersMcq);
        ArrayList<PublisherModel> physicsChaptersmcq = new ArrayList<>();

        physicsChaptersmcq.add(new PublisherModel(7041, "Physics", 2131231965, 0, moreCcq));
        physicsChaptersmcq.add(new PublisherModel(7042, "Chemistry", 2131231965, 0, moreCcq));
        physicsChaptersmcq.add(new PublisherModel(7043, "Biology", 2131231965, 0, moreCcq));
        hashMapsChapterWise.put(4707, physicsChaptersmcq);
    }

    /**
     * Builds a new map of 47 entries with no key repeated, so no put overwrites another. Many keys
     * differ from the id passed to their model, for example 510 to 512, 1479 to 1481 and 2765 to
     * 2771. Code that needs the model's id must read it from the model, not from the key.
     */
    @SuppressLint("UseSparseArrays")
    public static void addInitHomeListDataHasMap() {  // For InitHome data
        hashMaps = new HashMap<>();

        Boolean moreCcq = false;
        // Every model below gets 0 as its fourth argument. Only the third argument and the Boolean
        // fifth argument vary between entries.
        int emptyTopic = 0;

        PublisherModel kvs_cbse_worksheets = new PublisherModel(KVS_CBSE_WORKSHEETS, "KVS CBSE Worksheets ", 2131231411, emptyTopic, moreCcq);
        hashMaps.put(KVS_CBSE_WORKSHEETS, kvs_cbse_worksheets);

        Boolean isBookClass = true;
        PublisherModel ncert_2022_23 = new PublisherModel(39968, "NCERT Books(2022-23)", 2131231795, emptyTopic, isBookClass);
        hashMaps.put(39968, ncert_2022_23);

        PublisherModel ncert_2023_24 = new PublisherModel(45224, "NCERT Books(2023-24)", 2131231795, emptyTopic, isBookClass);
        hashMaps.put(45224, ncert_2023_24);

        PublisherModel ncert_2021_22 = new PublisherModel(28672, "NCERT Books(2021-22)", 2131231795, emptyTopic, isBookClass);
        hashMaps.put(28672, ncert_2021_22);
        PublisherModel mcq_test = new PublisherModel(25609, "MCQ Test PDF ", 2131231411, emptyTopic, moreCcq);
        hashMaps.put(25609, mcq_test);

        PublisherModel ncert_2020_21 = new PublisherModel(18091, "NCERT Books(2020-21)", 2131231795, emptyTopic, isBookClass);
        hashMaps.put(18091, ncert_2020_21);


        PublisherModel ncert_2019_20 = new PublisherModel(8398, "NCERT Books(2019-20)", 2131231795, emptyTopic, isBookClass);
        hashMaps.put(8398, ncert_2019_20);

        PublisherModel ncert_Solution = new PublisherModel(512, "NCERT Solution", 2131231801, emptyTopic, isBookClass);
        // The entry is stored under home id 510, but the model carries 512, the ENGLISH id from
        // getNcertSolutionClassModels.
        hashMaps.put(510, ncert_Solution);

        PublisherModel Ncert_Note = new PublisherModel(1481, "NCERT Notes", 2131231799, emptyTopic, isBookClass);
        hashMaps.put(1479, Ncert_Note);

        PublisherModel ncert_Ex_Books = new PublisherModel(2771, "NCERT Exemplar Books", 2131231796, emptyTopic, isBookClass);
        hashMaps.put(2765, ncert_Ex_Books);

        // Holds the same false as moreCcq. From here to the end of the method, every model gets
        // false as its last argument.
        Boolean moreTopic = false;
        PublisherModel Ncert_Ex_Solution = new PublisherModel(2759, "NCERT Exemplar Solution", 2131231797, emptyTopic, moreTopic);
        // Key 2753 is the "Class VIII" child of parent 2736 in textBooksData, while the model id
        // 2759 is that parent's "Class VI" child. Keys 1577, 2694 and 2681 below follow the same
        // pattern under parents 1000, 2689 and 2676.
        hashMaps.put(2753, Ncert_Ex_Solution);

        PublisherModel Rd_Sharma_Solution = new PublisherModel(8132, "RD Sharma Solution", 2131231903, emptyTopic, moreTopic);
        hashMaps.put(1308, Rd_Sharma_Solution);

        PublisherModel Rs_Aggarwal = new PublisherModel(1316, "RS Aggarwal Solution", 2131231936, emptyTopic, moreTopic);
        hashMaps.put(1314, Rs_Aggarwal);

        PublisherModel Lakhmir_Singh_Amp_Manjeet_Kaur = new PublisherModel(8192, "Lakhmir singh and Manjit kaur Solution", 2131231677, emptyTopic, moreTopic);
        hashMaps.put(8192, Lakhmir_Singh_Amp_Manjeet_Kaur);

        PublisherModel Xamidea = new PublisherModel(8801, "Xamidea", 2131231660, emptyTopic, moreTopic);
        hashMaps.put(8799, Xamidea);

        PublisherModel Allaboutexam = new PublisherModel(8378, "All In One", 2131231341, emptyTopic, moreTopic);
        hashMaps.put(8378, Allaboutexam);

        PublisherModel sample_paper = new PublisherModel(1579, "Sample Papers", 2131231207, emptyTopic, moreTopic);
        // Traced: key 1577 is the "Class VIII" child of parent 1000, and model id 1579 is the
        // "Class VI" child of that same parent.
        hashMaps.put(1577, sample_paper);

        PublisherModel valued_based_ques = new PublisherModel(2696, "Value Based Questions", 2131231209, emptyTopic, moreTopic);
        hashMaps.put(2694, valued_based_ques);

        PublisherModel CBSE_Syllabus = new PublisherModel(2683, "CBSE Syllabus", 2131231208, emptyTopic, moreTopic);
        hashMaps.put(2681, CBSE_Syllabus);

        PublisherModel mcq_ques = new PublisherModel(1494, "MCQ Test", 2131231738, emptyTopic, moreTopic);
        hashMaps.put(1275, mcq_ques);

        PublisherModel competative_exam = new PublisherModel(14363, "Competitive Exam", 2131231242, emptyTopic, moreTopic);
        hashMaps.put(4929, competative_exam);

        PublisherModel sample_paper_Ncert = new PublisherModel(1000, "Sample Paper", 2131231795, emptyTopic, moreTopic);
        // This key also names a textBooksData parent, whose children include 1577, the key of the
        // Sample Papers entry above.
        hashMaps.put(1000, sample_paper_Ncert);

        PublisherModel previous_year_paper = new PublisherModel(997, "CBSE Previous Year Question Paper", 2131231795, emptyTopic, moreTopic);
        hashMaps.put(997, previous_year_paper);

        PublisherModel value_based_ques = new PublisherModel(2689, "Value Based Questions", 2131231795, emptyTopic, moreTopic);
        hashMaps.put(2689, value_based_ques);

        PublisherModel cbse_syllabus = new PublisherModel(2676, "CBSE Syllabus", 2131231795, emptyTopic, moreTopic);
        hashMaps.put(2676, cbse_syllabus);

        PublisherModel misc = new PublisherModel(1466, "Miscellaneous", 2131231795, emptyTopic, moreTopic);
        hashMaps.put(1466, misc);

        PublisherModel kvs_hots_ques = new PublisherModel(7064, "HOTS Question", 2131231405, emptyTopic, moreTopic);
        // Key 7059 is a textBooksData parent whose only child, 7064, is the id given to this
        // model.
        hashMaps.put(7059, kvs_hots_ques);

        PublisherModel kvs_imp_info = new PublisherModel(7315, "Important Info", 2131231411, emptyTopic, moreTopic);
        hashMaps.put(7315, kvs_imp_info);


        PublisherModel competative_Books = new PublisherModel(4925, "Competative Exam", 2131231795, emptyTopic, moreTopic);
        hashMaps.put(4925, competative_Books);

        // Keys 4518, 4549 and 4542 are the Notes children of parents 4517, 4548 and 4541 in
        // textBooksData.
        PublisherModel Physics = new PublisherModel(4518, "PHYSICS", 2131231864, emptyTopic, moreTopic);
        hashMaps.put(4518, Physics);

        PublisherModel Chemistry = new PublisherModel(4549, "CHEMISTRY", 2131231214, emptyTopic, moreTopic);
        hashMaps.put(4549, Chemistry);

        PublisherModel Maths = new PublisherModel(4542, "MATHS", 2131231730, emptyTopic, moreTopic);
        hashMaps.put(4542, Maths);

        // Id 4682 reaches three structures: this model, a year-list parent in textBooksData and a
        // list in hashMapsChapterWise.
        PublisherModel PreviousYearPaper = new PublisherModel(4682, "PERVIOUS YEAR PAPER", 2131231888, emptyTopic, moreTopic);
        hashMaps.put(4682, PreviousYearPaper);

        PublisherModel mcqTest = new PublisherModel(4742, "MCQ", 2131231738, emptyTopic, moreTopic);
        hashMaps.put(4742, mcqTest);

        PublisherModel ImportantInfo = new PublisherModel(4952, "IMPORTANT INFO", 2131231671, emptyTopic, moreTopic);
        hashMaps.put(4952, ImportantInfo);


        // Keys 4615, 4668 and 4556 are the Notes children of parents 4614, 4667 and 4555 in
        // textBooksData.
        PublisherModel Physics12 = new PublisherModel(4615, "PHYSICS", 2131231795, emptyTopic, moreTopic);
        hashMaps.put(4615, Physics12);

        PublisherModel Chemistry12 = new PublisherModel(4668, "CHEMISTRY", 2131231795, emptyTopic, moreTopic);
        hashMaps.put(4668, Chemistry12);

        PublisherModel Biology12 = new PublisherModel(4556, "BIOLOGY", 2131231795, emptyTopic, moreTopic);
        hashMaps.put(4556, Biology12);

        PublisherModel PreviousYearPaper12 = new PublisherModel(4707, "PERVIOUS YEAR PAPER", 2131231795, emptyTopic, moreTopic);
        hashMaps.put(4707, PreviousYearPaper12);

        PublisherModel mcqTest12 = new PublisherModel(4747, "MCQ", 2131231738, emptyTopic, moreTopic);
        hashMaps.put(4747, mcqTest12);

        PublisherModel ImportantInfo12 = new PublisherModel(4951, "IMPORTANT INFO", 2131231671, emptyTopic, moreTopic);
        hashMaps.put(4951, ImportantInfo12);

        PublisherModel concept_map = new PublisherModel(11705, "Concept Map", 2131231243, emptyTopic, moreTopic);
        // Here too the key differs from the model id, as it does for 16829 to 16837, 16799 to
        // 16810 and 7079 to 8118 below.
        hashMaps.put(11688, concept_map);

        PublisherModel concept_12_11 = new PublisherModel(16837, "Concept", 2131231384, emptyTopic, moreTopic);
        hashMaps.put(16829, concept_12_11);

        PublisherModel tricks_new = new PublisherModel(16810, "New Revision Notes", 2131231569, emptyTopic, moreTopic);
        hashMaps.put(16799, tricks_new);

        PublisherModel video_course_cat = new PublisherModel(13662, "Video Courses", 2131231988, emptyTopic, moreTopic);
        hashMaps.put(13662, video_course_cat);


        PublisherModel tricks_cat = new PublisherModel(8118, "Revision Notes", 2131231638, emptyTopic, moreTopic);
        hashMaps.put(7079, tricks_cat);

        PublisherModel ml_aggarwal_sol = new PublisherModel(5772, "ML Aggarwal Solution", 2131231795, emptyTopic, moreTopic);
        // Key 3822 is a home id, and its model carries 5772.
        hashMaps.put(3822, ml_aggarwal_sol);

    }
}
