package sincro.bioparco;

/**
 * This class centralizes access to resources values defined in the project's
 * XML resource files.
 */
public final class R
{
	
	public static final class styleable
	{
		public static final int HelloGallery_android_galleryItemBackground = 0;
		public static final int[] HelloGallery =
		{ 0x0101014c };
	}
	
	public static final class style
	{
		
		public final static int button = 0x7f070000;
		
		public final static int game_text = 0x7f070001;
		
	}
	
	public static final class string
	{
		
		public final static int adotta = 0x7f06000b;
		
		public final static int aggiorna = 0x7f060006;
		
		public final static int ancora = 0x7f060010;
		
		public final static int animalinellarea = 0x7f060001;
		
		public final static int annulla = 0x7f06001c;
		
		public final static int app_name = 0x7f060000;
		
		public final static int cambia_pennello = 0x7f060023;
		
		public final static int che_cosa_mangia = 0x7f06000c;
		
		public final static int chice = 0x7f060003;
		
		public final static int classifica = 0x7f06000e;
		
		public final static int close_confirm = 0x7f060021;
		
		public final static int colora_game = 0x7f060020;
		
		public final static int complimenti = 0x7f060015;
		
		public final static int continua = 0x7f06000f;
		
		public final static int dalpiccoloalgrande = 0x7f06000a;
		
		public final static int di = 0x7f060002;
		
		public final static int esci = 0x7f06000d;
		
		public final static int eventiaggiornamento = 0x7f060007;
		
		public final static int eventiaggiornati = 0x7f060004;
		
		public final static int eventierrore = 0x7f060008;
		
		public final static int eventinonaggiornati = 0x7f060005;
		
		public final static int gioca = 0x7f06001d;
		
		public final static int hai_perso = 0x7f060014;
		
		public final static int hai_vinto = 0x7f060016;
		
		public final static int indovina_che_mangio = 0x7f06001e;
		
		public final static int inserisci_nome = 0x7f06001a;
		
		public final static int livello_completato = 0x7f060011;
		
		public final static int mi_dispiace = 0x7f060013;
		
		public final static int nuova_partita = 0x7f060017;
		
		public final static int ok = 0x7f060009;
		
		public final static int ok_game = 0x7f06001b;
		
		public final static int pausa = 0x7f060018;
		
		public final static int prox_animale = 0x7f060012;
		
		public final static int puzzle_game = 0x7f06001f;
		
		public final static int real_puzzle = 0x7f060025;
		
		public final static int restore_confirm = 0x7f060022;
		
		public final static int salvataggio = 0x7f060024;
		
		public final static int scegli_pezzo = 0x7f060026;
		
		public final static int scegli_puzzle = 0x7f060027;
		
		public final static int top_ten = 0x7f060019;
		
	}
	
	public static final class raw
	{
		
		public final static int game_music = 0x7f040000;
		
		public final static int game_music_2 = 0x7f040001;
		
		public final static int game_music_3 = 0x7f040002;
		
	}
	
	public static final class layout
	{
		
		public final static int areetematiche = 0x7f030000;
		
		public final static int areetematiche_item = 0x7f030001;
		
		public final static int balloon_map_overlay = 0x7f030002;
		
		public final static int bioparco = 0x7f030003;
		
		public final static int cdi = 0x7f030004;
		
		public final static int cdi_credits = 0x7f030005;
		
		public final static int cdi_normativa = 0x7f030006;
		
		public final static int cdiphoto = 0x7f030007;
		
		public final static int curiosita = 0x7f030008;
		
		public final static int eventi = 0x7f030009;
		
		public final static int eventi_item = 0x7f03000a;
		
		public final static int fragment_game_item = 0x7f03000b;
		
		public final static int game_classifica = 0x7f03000c;
		
		public final static int game_classifica_item = 0x7f03000d;
		
		public final static int game_item = 0x7f03000e;
		
		public final static int game_puzzle = 0x7f03000f;
		
		public final static int game_table = 0x7f030010;
		
		public final static int header = 0x7f030011;
		
		public final static int layout_colora = 0x7f030012;
		
		public final static int layout_dialog_load = 0x7f030013;
		
		public final static int layout_dialog_pennello = 0x7f030014;
		
		public final static int layout_fragment_colora_controlli = 0x7f030015;
		
		public final static int layout_lista_pezzi = 0x7f030016;
		
		public final static int layout_puzzle_real = 0x7f030017;
		
		public final static int layout_puzzle_real_buttons = 0x7f030018;
		
		public final static int layout_salva = 0x7f030019;
		
		public final static int layout_select_image = 0x7f03001a;
		
		public final static int layout_select_image_item = 0x7f03001b;
		
		public final static int layout_tavolozza_colori = 0x7f03001c;
		
		public final static int layout_tavolozza_item = 0x7f03001d;
		
		public final static int mappa = 0x7f03001e;
		
		public final static int menu_game = 0x7f03001f;
		
		public final static int photo = 0x7f030020;
		
		public final static int photogallery = 0x7f030021;
		
		public final static int photogallery_item = 0x7f030022;
		
		public final static int piccologrande = 0x7f030023;
		
		public final static int piccologrande_item = 0x7f030024;
		
		public final static int polaroid = 0x7f030025;
		
		public final static int popup_classifica = 0x7f030026;
		
		public final static int popup_close_and_restore = 0x7f030027;
		
		public final static int popup_game = 0x7f030028;
		
		public final static int popup_puzzle_view = 0x7f030029;
		
		public final static int riga_puzzle_list = 0x7f03002a;
		
		public final static int select_game_layout = 0x7f03002b;
		
		public final static int splashscreen = 0x7f03002c;
		
		public final static int splashscreen_game = 0x7f03002d;
		
		public final static int zoo = 0x7f03002e;
		
		public final static int zoo_item = 0x7f03002f;
		
		public final static int zoocontent_item = 0x7f030030;
		
	}
	
	public static final class id
	{
		
		public final static int aggiorna_bar = 0x7f08001f;
		
		public final static int areeTematicheTesto = 0x7f080002;
		
		public final static int back = 0x7f080073;
		
		public final static int balloonButton = 0x7f080003;
		
		public final static int balloonTitle = 0x7f080004;
		
		public final static int bt_colora_cambia_immagine = 0x7f080050;
		
		public final static int bt_colora_gomma = 0x7f08004f;
		
		public final static int bt_colora_mano = 0x7f080052;
		
		public final static int bt_colora_penna = 0x7f08004e;
		
		public final static int bt_colora_salva = 0x7f080054;
		
		public final static int bt_colora_tratto_color = 0x7f08004d;
		
		public final static int bt_colora_zoom_meno = 0x7f080053;
		
		public final static int bt_colora_zoom_piu = 0x7f080051;
		
		public final static int bt_elimina_pezzo = 0x7f08005d;
		
		public final static int bt_game_pause = 0x7f080031;
		
		public final static int bt_game_show_image = 0x7f080032;
		
		public final static int bt_gira_destra = 0x7f08005b;
		
		public final static int bt_gira_sinistra = 0x7f08005c;
		
		public final static int bt_menu_game_classifica = 0x7f08006a;
		
		public final static int bt_menu_game_esci = 0x7f08006c;
		
		public final static int bt_menu_game_gioca = 0x7f08006b;
		
		public final static int bt_pennello_1 = 0x7f080047;
		
		public final static int bt_pennello_2 = 0x7f080048;
		
		public final static int bt_pennello_3 = 0x7f080049;
		
		public final static int bt_pennello_4 = 0x7f08004a;
		
		public final static int bt_pennello_5 = 0x7f08004b;
		
		public final static int bt_pennello_6 = 0x7f08004c;
		
		public final static int bt_popup_class_left = 0x7f08007b;
		
		public final static int bt_popup_class_right = 0x7f08007c;
		
		public final static int bt_popup_close_and_confrim_cancel = 0x7f08007f;
		
		public final static int bt_popup_close_and_confrim_ok = 0x7f08007e;
		
		public final static int bt_popup_game_center = 0x7f080086;
		
		public final static int bt_popup_game_left = 0x7f080085;
		
		public final static int bt_popup_game_rigth = 0x7f080087;
		
		public final static int bt_popup_puzzle_close = 0x7f08008a;
		
		public final static int bt_salvataggio_cancel = 0x7f080062;
		
		public final static int bt_salvataggio_ok = 0x7f080061;
		
		public final static int bt_select_image = 0x7f08005e;
		
		public final static int bt_select_piece = 0x7f080059;
		
		public final static int bt_show_image = 0x7f08005a;
		
		public final static int buttonAdozioni = 0x7f08000a;
		
		public final static int buttonAggiorna = 0x7f080021;
		
		public final static int buttonAnimali = 0x7f08001d;
		
		public final static int buttonAreeTematiche = 0x7f080008;
		
		public final static int buttonEventi = 0x7f08000c;
		
		public final static int buttonHeader = 0x7f080043;
		
		public final static int buttonMappa = 0x7f080007;
		
		public final static int buttonOrariTariffe = 0x7f080006;
		
		public final static int buttonPiante = 0x7f080009;
		
		public final static int buttonSapeviche = 0x7f08000b;
		
		public final static int buttonZoo = 0x7f080005;
		
		public final static int crono_game = 0x7f080034;
		
		public final static int et_pop_name = 0x7f08007a;
		
		public final static int et_salvataggio = 0x7f080060;
		
		public final static int eventoTesto = 0x7f080026;
		
		public final static int frag1 = 0x7f080039;
		
		public final static int frag2 = 0x7f08003a;
		
		public final static int frag3 = 0x7f08003b;
		
		public final static int frag4 = 0x7f08003c;
		
		public final static int frag5 = 0x7f08003d;
		
		public final static int frag6 = 0x7f08003e;
		
		public final static int frag7 = 0x7f08003f;
		
		public final static int frag8 = 0x7f080040;
		
		public final static int frag9 = 0x7f080041;
		
		public final static int frame_disegna = 0x7f080044;
		
		public final static int gallery = 0x7f080071;
		
		public final static int grid_colori = 0x7f080065;
		
		public final static int grid_sfondi = 0x7f080063;
		
		public final static int header = 0x7f080000;
		
		public final static int ib_game_item = 0x7f08002e;
		
		public final static int ibt_colora_game = 0x7f080091;
		
		public final static int ibt_indovina_che_mangio = 0x7f08008d;
		
		public final static int ibt_puzzle_game = 0x7f08008f;
		
		public final static int ibt_real_puzzle = 0x7f080093;
		
		public final static int ic_menu_current_game = 0x7f080068;
		
		public final static int imagePhoto = 0x7f08006e;
		
		public final static int iv_animale_corrente = 0x7f080036;
		
		public final static int iv_game_item = 0x7f08002f;
		
		public final static int iv_piece_list = 0x7f08008c;
		
		public final static int iv_popup_game = 0x7f080083;
		
		public final static int iv_popup_puzzle = 0x7f080089;
		
		public final static int iv_select_sfondo = 0x7f080064;
		
		public final static int iv_tavolozza = 0x7f080066;
		
		public final static int lgo_game_class = 0x7f080027;
		
		public final static int listAreeTematiche = 0x7f080001;
		
		public final static int listCuriosita = 0x7f08001e;
		
		public final static int listEventi = 0x7f080022;
		
		public final static int listPiccoloGrande = 0x7f080074;
		
		public final static int listZoo = 0x7f080097;
		
		public final static int list_class_game = 0x7f080029;
		
		public final static int logoCites = 0x7f080019;
		
		public final static int logoHeader = 0x7f080042;
		
		public final static int lv_piece_list = 0x7f080056;
		
		public final static int mappa = 0x7f080067;
		
		public final static int nomeScientifico = 0x7f080017;
		
		public final static int pb_splash_loading = 0x7f080096;
		
		public final static int photo = 0x7f080013;
		
		public final static int photoGalleryLayout = 0x7f080076;
		
		public final static int photogallerycontrol = 0x7f080072;
		
		public final static int photogalleryframe = 0x7f080070;
		
		public final static int piccoloGrandeTesto = 0x7f080075;
		
		public final static int play = 0x7f080014;
		
		public final static int pleaseWait = 0x7f080023;
		
		public final static int polaroid = 0x7f08006d;
		
		public final static int progress = 0x7f080024;
		
		public final static int puzzleFrame = 0x7f080057;
		
		public final static int puzzleView = 0x7f080058;
		
		public final static int puzzle_sv = 0x7f080035;
		
		public final static int section1 = 0x7f080015;
		
		public final static int section2 = 0x7f08001a;
		
		public final static int splashscreenimage = 0x7f080095;
		
		public final static int sv_colora = 0x7f080045;
		
		public final static int text1 = 0x7f080018;
		
		public final static int text2 = 0x7f08001c;
		
		public final static int textAggiorna = 0x7f080020;
		
		public final static int textBox1 = 0x7f08000d;
		
		public final static int textBox2 = 0x7f08000f;
		
		public final static int textCredits = 0x7f080011;
		
		public final static int textNormativa = 0x7f080012;
		
		public final static int textOrari = 0x7f080010;
		
		public final static int textPhoto = 0x7f08006f;
		
		public final static int textPleaseWait = 0x7f080025;
		
		public final static int textTariffe = 0x7f08000e;
		
		public final static int titolo1 = 0x7f080016;
		
		public final static int titolo2 = 0x7f08001b;
		
		public final static int tv_cambia_pennello = 0x7f080046;
		
		public final static int tv_class_game = 0x7f080028;
		
		public final static int tv_class_item_nome = 0x7f08002b;
		
		public final static int tv_class_item_pos = 0x7f08002a;
		
		public final static int tv_class_item_punti = 0x7f08002d;
		
		public final static int tv_class_item_tempo = 0x7f08002c;
		
		public final static int tv_game_animal = 0x7f080038;
		
		public final static int tv_game_item = 0x7f080030;
		
		public final static int tv_game_title = 0x7f080037;
		
		public final static int tv_lista_pezzi_titolo = 0x7f080055;
		
		public final static int tv_menu_game_title = 0x7f080069;
		
		public final static int tv_pop_header_class = 0x7f080077;
		
		public final static int tv_pop_info_class = 0x7f080078;
		
		public final static int tv_pop_insert_class = 0x7f080079;
		
		public final static int tv_popup_animal_info = 0x7f08008b;
		
		public final static int tv_popup_close_and_restore = 0x7f08007d;
		
		public final static int tv_popup_game_header = 0x7f080080;
		
		public final static int tv_popup_game_info = 0x7f080081;
		
		public final static int tv_popup_game_next_ani = 0x7f080082;
		
		public final static int tv_popup_game_next_ani_nome = 0x7f080084;
		
		public final static int tv_popup_puzzle_view_titolo = 0x7f080088;
		
		public final static int tv_salvataggio_titolo = 0x7f08005f;
		
		public final static int tv_select_game_colora = 0x7f080092;
		
		public final static int tv_select_game_indovina = 0x7f08008e;
		
		public final static int tv_select_game_puzzle = 0x7f080090;
		
		public final static int tv_select_game_real_puzzle = 0x7f080094;
		
		public final static int tv_titolo_puzzle = 0x7f080033;
		
		public final static int zooContentTesto = 0x7f080099;
		
		public final static int zooTesto = 0x7f080098;
		
	}
	
	public static final class drawable
	{
		
		public final static int adozioni = 0x7f020000;
		
		public final static int anaconda = 0x7f020001;
		
		public final static int animali = 0x7f020002;
		
		public final static int annulla_hover = 0x7f020003;
		
		public final static int annulla_normal = 0x7f020004;
		
		public final static int back = 0x7f020005;
		
		public final static int balloon = 0x7f020006;
		
		public final static int balloon_button = 0x7f020007;
		
		public final static int barra_gradient = 0x7f020008;
		
		public final static int barra_gradient_bottom = 0x7f020009;
		
		public final static int barra_orizzontale = 0x7f02000a;
		
		public final static int bkg = 0x7f02000b;
		
		public final static int bkg_classifica = 0x7f02000c;
		
		public final static int bkg_classifica_no_animal = 0x7f02000d;
		
		public final static int bkg_colora = 0x7f02000e;
		
		public final static int bkg_colori_controlli = 0x7f02000f;
		
		public final static int bkg_game = 0x7f020010;
		
		public final static int bkg_menu = 0x7f020011;
		
		public final static int bkg_pop_game = 0x7f020012;
		
		public final static int bkg_real_puzzle = 0x7f020013;
		
		public final static int bkg_real_puzzle_bt = 0x7f020014;
		
		public final static int box = 0x7f020015;
		
		public final static int box_move = 0x7f020016;
		
		public final static int bt_image_puzzle = 0x7f020017;
		
		public final static int bt_pop_game = 0x7f020018;
		
		public final static int button = 0x7f020019;
		
		public final static int button_update = 0x7f02001a;
		
		public final static int cambia_immagine_hover = 0x7f02001b;
		
		public final static int cambia_immagine_normal = 0x7f02001c;
		
		public final static int chiudi = 0x7f02001d;
		
		public final static int cites = 0x7f02001e;
		
		public final static int cites_logo = 0x7f02001f;
		
		public final static int classifica = 0x7f020020;
		
		public final static int close = 0x7f020021;
		
		public final static int colora_animali_icona = 0x7f020022;
		
		public final static int colora_bisonte = 0x7f020023;
		
		public final static int colora_coati = 0x7f020024;
		
		public final static int colora_coccodrillo = 0x7f020025;
		
		public final static int colora_elefante = 0x7f020026;
		
		public final static int colora_giraffa = 0x7f020027;
		
		public final static int colora_lemure = 0x7f020028;
		
		public final static int colora_leone = 0x7f020029;
		
		public final static int colora_orango = 0x7f02002a;
		
		public final static int colora_scinpanze = 0x7f02002b;
		
		public final static int colora_suricato = 0x7f02002c;
		
		public final static int colori_hover = 0x7f02002d;
		
		public final static int colori_normal = 0x7f02002e;
		
		public final static int container_classifica = 0x7f02002f;
		
		public final static int credits = 0x7f020030;
		
		public final static int curiosita = 0x7f020031;
		
		public final static int dentino_pieno2 = 0x7f020032;
		
		public final static int dentino_vuoto2 = 0x7f020033;
		
		public final static int eventi = 0x7f020034;
		
		public final static int game_container = 0x7f020035;
		
		public final static int game_giusto = 0x7f020036;
		
		public final static int game_pausa = 0x7f020037;
		
		public final static int game_pausa_hover = 0x7f020038;
		
		public final static int game_ricomincia = 0x7f020039;
		
		public final static int game_ricomincia_hover = 0x7f02003a;
		
		public final static int game_sbagliato = 0x7f02003b;
		
		public final static int gioca = 0x7f02003c;
		
		public final static int gioca_menu = 0x7f02003d;
		
		public final static int gomma_disabled = 0x7f02003e;
		
		public final static int gomma_enabled = 0x7f02003f;
		
		public final static int ic_game_mangio = 0x7f020040;
		
		public final static int ic_game_puzzle = 0x7f020041;
		
		public final static int ic_real_puzzle = 0x7f020042;
		
		public final static int icon = 0x7f020043;
		
		public final static int immagine_intera_hover = 0x7f020044;
		
		public final static int immagine_intera_normal = 0x7f020045;
		
		public final static int logo_game = 0x7f020046;
		
		public final static int logo_puzzle = 0x7f020047;
		
		public final static int logo_roma_capitale = 0x7f020048;
		
		public final static int logo_sincro = 0x7f020049;
		
		public final static int logo_top = 0x7f02004a;
		
		public final static int mano_disabled = 0x7f02004b;
		
		public final static int mano_hover = 0x7f02004c;
		
		public final static int mano_normal = 0x7f02004d;
		
		public final static int mappa = 0x7f02004e;
		
		public final static int mappabioparco = 0x7f02004f;
		
		public final static int meno_zoom_hover = 0x7f020050;
		
		public final static int meno_zoom_normal = 0x7f020051;
		
		public final static int min_bisonte = 0x7f020052;
		
		public final static int min_coati = 0x7f020053;
		
		public final static int min_coccodrillo = 0x7f020054;
		
		public final static int min_elefante = 0x7f020055;
		
		public final static int min_giraffa = 0x7f020056;
		
		public final static int min_lemure = 0x7f020057;
		
		public final static int min_leone = 0x7f020058;
		
		public final static int min_orango = 0x7f020059;
		
		public final static int min_scinpanze = 0x7f02005a;
		
		public final static int min_suricato = 0x7f02005b;
		
		public final static int no_photo = 0x7f02005c;
		
		public final static int orari_tariffe = 0x7f02005d;
		
		public final static int pennello_hover = 0x7f02005e;
		
		public final static int pennello_normal = 0x7f02005f;
		
		public final static int pennello_scelta_hover = 0x7f020060;
		
		public final static int pennello_scelta_normal = 0x7f020061;
		
		public final static int piante = 0x7f020062;
		
		public final static int piccolo_grande = 0x7f020063;
		
		public final static int pinrosso = 0x7f020064;
		
		public final static int pinverde = 0x7f020065;
		
		public final static int piu_zoom_hover = 0x7f020066;
		
		public final static int piu_zoom_normal = 0x7f020067;
		
		public final static int play = 0x7f020068;
		
		public final static int polaroid = 0x7f020069;
		
		public final static int quadrato_puzzle = 0x7f02006a;
		
		public final static int rimuovi_pezzo_hover = 0x7f02006b;
		
		public final static int rimuovi_pezzo_normal = 0x7f02006c;
		
		public final static int salva_hover = 0x7f02006d;
		
		public final static int salva_normal = 0x7f02006e;
		
		public final static int sapeviche = 0x7f02006f;
		
		public final static int scegli_pezzo_hover = 0x7f020070;
		
		public final static int scegli_pezzo_normal = 0x7f020071;
		
		public final static int selector_bt_annulla = 0x7f020072;
		
		public final static int selector_bt_cambia_immagine = 0x7f020073;
		
		public final static int selector_bt_colori = 0x7f020074;
		
		public final static int selector_bt_game_pausa = 0x7f020075;
		
		public final static int selector_bt_gomma = 0x7f020076;
		
		public final static int selector_bt_immagine_intera = 0x7f020077;
		
		public final static int selector_bt_mano = 0x7f020078;
		
		public final static int selector_bt_pennello = 0x7f020079;
		
		public final static int selector_bt_ricomincia = 0x7f02007a;
		
		public final static int selector_bt_rimuovi_pezzo = 0x7f02007b;
		
		public final static int selector_bt_salva = 0x7f02007c;
		
		public final static int selector_bt_scegli_pezzo = 0x7f02007d;
		
		public final static int selector_bt_scelta_pennello = 0x7f02007e;
		
		public final static int selector_bt_turn_left = 0x7f02007f;
		
		public final static int selector_bt_turn_right = 0x7f020080;
		
		public final static int selector_bt_zoom_avanti = 0x7f020081;
		
		public final static int selector_bt_zoom_indietro = 0x7f020082;
		
		public final static int separatore = 0x7f020083;
		
		public final static int splash = 0x7f020084;
		
		public final static int splash_game = 0x7f020085;
		
		public final static int squalo_prova = 0x7f020086;
		
		public final static int text_box = 0x7f020087;
		
		public final static int transparent = 0x7f020088;//2130837640
		
		public final static int turn_left_hover = 0x7f020089;//2130837641
		
		public final static int turn_left_normal = 0x7f02008a;//2130837642
		
		public final static int turn_right_hover = 0x7f02008b;//2130837643
		
		public final static int turn_right_normal = 0x7f02008c;//2130837644
		
		public final static int zoo = 0x7f02008d;
		
	}
	
	public static final class color
	{
		
		public final static int acqua = 0x7f050002;
		
		public final static int aliceblue = 0x7f050001;
		
		public final static int bianco = 0x7f050000;
		
		public final static int blueviolet = 0x7f050003;
		
		public final static int burlywood = 0x7f050004;
		
		public final static int ciano = 0x7f050005;
		
		public final static int deeppink = 0x7f050006;
		
		public final static int gold = 0x7f050007;
		
		public final static int nero = 0x7f050008;
		
		public final static int tav1 = 0x7f050009;
		
		public final static int tav10 = 0x7f050012;
		
		public final static int tav11 = 0x7f050013;
		
		public final static int tav12 = 0x7f050014;
		
		public final static int tav13 = 0x7f050015;
		
		public final static int tav14 = 0x7f050016;
		
		public final static int tav15 = 0x7f050017;
		
		public final static int tav16 = 0x7f050018;
		
		public final static int tav17 = 0x7f050019;
		
		public final static int tav18 = 0x7f05001a;
		
		public final static int tav19 = 0x7f05001b;
		
		public final static int tav2 = 0x7f05000a;
		
		public final static int tav20 = 0x7f05001c;
		
		public final static int tav21 = 0x7f05001d;
		
		public final static int tav22 = 0x7f05001e;
		
		public final static int tav23 = 0x7f05001f;
		
		public final static int tav24 = 0x7f050020;
		
		public final static int tav3 = 0x7f05000b;
		
		public final static int tav4 = 0x7f05000c;
		
		public final static int tav5 = 0x7f05000d;
		
		public final static int tav6 = 0x7f05000e;
		
		public final static int tav7 = 0x7f05000f;
		
		public final static int tav8 = 0x7f050010;
		
		public final static int tav9 = 0x7f050011;
		
	}
	
	public static final class attr
	{
		
	}
}
