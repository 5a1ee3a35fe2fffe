[
	{
		"nim": "Hadits 1: Niat",
		"nama": "عَنْ أَمِيرِ الْمُؤْمِنِينَ أَبِي حَفْصٍ عُمَرَ بْنِ الْخَطَّابِ رَضِيَ اللهُ عَنْهُ قَالَ: سَمِعْتُ رَسُولَ اللهِ صلى الله عليه وسلم يَقُولُ: إِنَّمَا الْأَعْمَالُ بِالنِّيَّاتِ، وَإِنَّمَا لِكُلِّ امْرِئٍ مَا نَوَى",
		"alamat": "Dari Amirul Mukminin Abu Hafsh Umar bin Al-Khaththab radhiyallahu 'anhu, ia berkata: Aku mendengar Rasulullah shallallahu 'alaihi wa sallam bersabda: Sesungguhnya setiap amal itu tergantung niatnya, dan setiap orang akan mendapatkan sesuai dengan apa yang ia niatkan.",
		"url_gambar": "",
		"status": "1",
		"kelas": "arbain"
	},
	{
		"nim": "Hadits 7: Nasihat",
		"nama": "الدِّينُ النَّصِيحَةُ",
		"alamat": "Agama itu adalah nasihat.",
		"url_gambar": "http://file.app.example/007.mp3",
		"status": "1",
		"kelas": "arbain"
	},
	{
		"nim": "Hadits 13: Mencintai Saudara",
		"nama": "لَا يُؤْمِنُ أَحَدُكُمْ حَتَّى يُحِبَّ لِأَخِيهِ مَا يُحِبُّ لِنَفْسِهِ",
		"alamat": "Tidak sempurna iman salah seorang di antara kalian hingga ia mencintai untuk saudaranya apa yang ia cintai untuk dirinya sendiri.",
		"url_gambar": "",
		"status": "1",
		"kelas": "arbain"
	}
]
